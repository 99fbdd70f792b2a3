/*
 * Builds the suspend blocks and the effect callback that SuperTuneMakerFragment hands off, each
 * bound to that fragment. Every block builds a new action object and invokes it with no arguments
 * when the block runs, not when the builder is called. waveFormTask does the same inside a doAsync
 * context and passes that context to the task.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.utils.audio.AudioEffectCallback
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.AnkoAsyncContext

/**
 * The blocks SuperTuneMakerFragment hands to lifecycleScope.launchWhenResumed, each running one
 * of the Action classes.
 */
internal fun saveDialogWhenResumed(
    dialog: DialogSaveRingtoneFragment,
    fragment: SuperTuneMakerFragment
): suspend CoroutineScope.() -> Unit = { SaveDialogShowAction(dialog, fragment)() }

/**
 * Same shape as saveDialogWhenResumed, but the block invokes SaveDialogShowDelayedAction.
 */
internal fun purchasedSaveDialogWhenResumed(
    dialog: DialogSaveRingtoneFragment,
    fragment: SuperTuneMakerFragment
): suspend CoroutineScope.() -> Unit = { SaveDialogShowDelayedAction(dialog, fragment)() }

/**
 * Takes only the fragment; each run of the block builds a fresh DownloadFreeSheetAction and
 * invokes it.
 */
internal fun rewardDownloadWhenResumed(
    fragment: SuperTuneMakerFragment
): suspend CoroutineScope.() -> Unit = { DownloadFreeSheetAction(fragment)() }

internal fun saveSuccessWhenResumed(
    fragment: SuperTuneMakerFragment
): suspend CoroutineScope.() -> Unit = { SaveSuccessDismissAction(fragment)() }

/**
 * The ringtone is captured by the block and handed to ShowSetRingtoneSheetAction when it runs.
 */
internal fun saveRingtoneWhenResumed(
    ringtone: Ringtone,
    fragment: SuperTuneMakerFragment
): suspend CoroutineScope.() -> Unit = { ShowSetRingtoneSheetAction(ringtone, fragment)() }

/**
 * Dismisses the loading dialog once a preview cut is ready.
 */
@Suppress("FunctionName")
internal fun SuperTuneMakerSuccessBlock(
    fragment: SuperTuneMakerFragment
): suspend CoroutineScope.() -> Unit = { SetupSuccessDismissAction(fragment)() }

/**
 * Returns the callback object itself, not a block, so it can be passed wherever an
 * AudioEffectCallback reports success with a file or failure.
 */
internal fun playEffectCallback(fragment: SuperTuneMakerFragment): AudioEffectCallback =
    SuperTuneMakerEffectCallback(fragment)

/**
 * Runs inside doAsync: renders the waveform of the fragment's file.
 */
internal fun AnkoAsyncContext<SuperTuneMakerFragment>.waveFormTask(
    fragment: SuperTuneMakerFragment,
    path: String,
    pixelsPerSecond: Int,
    height: Int
) = WaveFormAsyncTask(fragment, path, pixelsPerSecond, height)(this)
