/*
 * Builds suspend lambdas with a CoroutineScope receiver, each capturing a SuperMixMakerFragment
 * and calling one of its show methods. Building a lambda calls nothing; the fragment method runs
 * only when the lambda itself runs.
 */
package com.ow.rt07.ui.main.maker.mix_maker.mixMaker

import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.maker.super_tunermaker.DialogSaveRingtoneFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The blocks SuperMixMakerFragment hands to lifecycleScope.launchWhenResumed.
 */
@Suppress("FunctionName")
internal fun DownloadFreeSheetWhenResumed(
    fragment: SuperMixMakerFragment
): suspend CoroutineScope.() -> Unit = { fragment.showDownloadFreeSheet() }

@Suppress("FunctionName")
internal fun SaveDialogWhenResumed(
    dialog: DialogSaveRingtoneFragment,
    fragment: SuperMixMakerFragment
): suspend CoroutineScope.() -> Unit = { fragment.showSaveDialog(dialog) }

/**
 * Captures the ringtone and passes it to showSetRingtone, while SuccessSaveRingtoneFile passes it
 * to showSetRingtoneWithoutTag.
 */
@Suppress("FunctionName")
internal fun SuccessSaveRingtone(
    ringtone: Ringtone,
    fragment: SuperMixMakerFragment
): suspend CoroutineScope.() -> Unit = { fragment.showSetRingtone(ringtone) }

@Suppress("FunctionName")
internal fun SuccessSaveRingtoneFile(
    ringtone: Ringtone,
    fragment: SuperMixMakerFragment
): suspend CoroutineScope.() -> Unit = { fragment.showSetRingtoneWithoutTag(ringtone) }
