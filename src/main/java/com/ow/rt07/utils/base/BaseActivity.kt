/*
 * Base activity that, on creation, starts the player service (as a foreground service from Android
 * O) and binds to it, keeping the bound service and a bound flag. Playback commands go through
 * DTPlayerManager with this activity as context. Player events return as three broadcasts, which
 * reach the overridable hooks updateStateAudio, completedPlayAudio and prepareAudioAction; by
 * default these hooks only log. The broadcasts are delivered only between addBroadCast and
 * removeBroadcast, so subclasses must call them in pairs. On destroy a bound activity unbinds and
 * stops the service. Keyboard helpers and an ad manager created by initAds are also shared here.
 */
package com.ow.rt07.utils.base

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.ow.rt07.manager.PlayerService
import com.ow.rt07.ui.main.iap.SubActivity
import com.ow.rt07.utils.ads.AdsManager
import com.ow.rt07.utils.audioplayer.DTPlayerManager

open class BaseActivity : AppCompatActivity() {
	private var player: PlayerService? = null
	var serviceBound = false

	/**
	 * The cast assumes the service returns a PlayerService.LocalBinder; any other binder throws
	 * ClassCastException here.
	 */
	private val serviceConnection: ServiceConnection = object : ServiceConnection {
		override fun onServiceConnected(name: ComponentName?, service: IBinder) {
			val binder = service as PlayerService.LocalBinder
			player = binder.getService()
			serviceBound = true
		}

		// Only the flag is cleared; the player reference is kept.
		override fun onServiceDisconnected(name: ComponentName?) {
			serviceBound = false
		}
	}

	private val stateBroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(contxt: Context?, intent: Intent?) {
			// A missing intent or extra falls back to 0 and false, so the hook is still called.
			val currentTime = intent?.getIntExtra("currentTime",0)?:0
			val isPlayed = intent?.getBooleanExtra("isPlaying",false)?:false
			updateStateAudio(currentTime,isPlayed)
		}
	}

	private val completedBroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(contxt: Context?, intent: Intent?) {
			completedPlayAudio()
		}
	}

	private val prepareBroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(contxt: Context?, intent: Intent?) {
			val isPrepared = intent?.getBooleanExtra("isPrepared",false)?:false
			prepareAudioAction(isPrepared)
		}
	}

	override fun onSaveInstanceState(savedInstanceState: Bundle) {
		// Saves the bound flag under "ServiceState"; onRestoreInstanceState copies it back over
		// whatever onCreate's new binding has set.
		savedInstanceState.putBoolean("ServiceState", serviceBound)
		super.onSaveInstanceState(savedInstanceState)
	}

	override fun onRestoreInstanceState(savedInstanceState: Bundle) {
		super.onRestoreInstanceState(savedInstanceState)
		serviceBound = savedInstanceState.getBoolean("ServiceState")
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		registerService()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Unbinding a connection that is not bound throws, so the flag guards both the unbind and
		// the stop.
		if (serviceBound) {
			unbindService(serviceConnection)
			// Stopping after unbinding ends the service even though it was also started, not just
			// bound.
			player?.stopSelf()
		}
	}

	open fun showIap() {
		startActivity(Intent(this, SubActivity::class.java))
		Animatoo.animateZoom(this)
	}

	fun openSoftKeyboard(context: Context, view: View) {
		view.requestFocus()
		val inputManager =
			context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
	}

	fun hideKeyboard() {
		ContextCompat.getSystemService(this, InputMethodManager::class.java)?.let { imn ->
			val containerView = findViewById<View>(android.R.id.content) as? ViewGroup
			// Uses the window token of the content view's first child; if there is no child the
			// token is null.
			imn.hideSoftInputFromWindow(containerView?.getChildAt(0)?.windowToken, 0)
		}
	}

	open fun startAudio(path: String) {
		DTPlayerManager.play(path,this)
	}

	open fun playAudio(){
		DTPlayerManager.resume(this)
	}

	open fun pauseAudio(){
		DTPlayerManager.pause(this)
	}

	open fun stopAudio(){
		DTPlayerManager.stop(this)
	}

	open fun seekToStart(){
		DTPlayerManager.seek(this)
	}

	open fun addBroadCast() {
		// All three receivers must later be removed by removeBroadcast; unregistering a receiver
		// that was never registered throws.
		registerReceiver(stateBroadcastReceiver, IntentFilter("PlayerService_state"))
		registerReceiver(completedBroadcastReceiver, IntentFilter("PlayerService_completed"))
		registerReceiver(prepareBroadcastReceiver, IntentFilter("PlayerService_prepare"))
	}

	open fun removeBroadcast() {
		unregisterReceiver(stateBroadcastReceiver)
		unregisterReceiver(completedBroadcastReceiver)
		unregisterReceiver(prepareBroadcastReceiver)
	}

	private fun registerService() {
		val intent = Intent(this, PlayerService::class.java)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// A service started this way must call startForeground soon, or the system stops it.
			startForegroundService(intent)
		} else {
			startService(intent)
		}
		// BIND_AUTO_CREATE creates the service if it is not running, so the binding works even if
		// the start above has not finished.
		bindService(intent, serviceConnection, BIND_AUTO_CREATE)
	}

	open fun updateStateAudio(currentPosition: Int, isPlaying: Boolean) {
		Log.e(this.localClassName,"current time = ${currentPosition}")
	}

	open fun completedPlayAudio(){
		Log.e(this.localClassName,"completedPlayAudio")
	}

	open fun prepareAudioAction(isPrepared: Boolean){
		Log.e(this.localClassName,"prepareAudioAction")
	}

	/**
	 * Exposed to Java as a plain public field and stays null until initAds runs.
	 */
	@JvmField var adsManager:AdsManager? = null

	fun getAdsManager(): AdsManager? = adsManager

	open fun initAds(){
		adsManager = AdsManager()
		adsManager?.preload(this)
	}
}
