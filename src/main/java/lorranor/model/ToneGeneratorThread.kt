/*
 * Plays a sine tone on one stereo channel, on its own thread. run() opens a streaming 16-bit
 * AudioTrack at the config's sample rate and fills a buffer frame by frame. It keeps writing until
 * durationSamples is reached or the thread is interrupted, then pauses, flushes and releases the
 * track. `frequency` is read for every sample. The fade step comes from `targetLevel` when run
 * starts, so it should be set before start().
 */
package lorranor.model

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Process
import audio.tone.Ear
import com.evnovio.belraro.gui.extended.ExtApplication
import config.ToneConfig
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

class ToneGeneratorThread(
	val toneConfig: ToneConfig,
	val channel: Ear

) : Thread() {

	/**
	 * 1L turns the product into a Long, so sampleRate times Int.MAX_VALUE does not overflow Int.
	 * At 44100 Hz it is about 9.5e13 samples, so in practice the loop ends by interrupt.
	 */
	val durationSamples: Long
	var frequency = 0.0
	var targetLevel = 0.0

	init {
		durationSamples = toneConfig.sampleRate * 1L * Int.MAX_VALUE
	}

	override fun run() {

		// Audio priority makes gaps in playback less likely.
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)

		val buffLen0 = toneConfig.sampleRate.let {
			AudioTrack.getMinBufferSize(it, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT)
		}
		val audioAttributes = AudioAttributes.Builder()
			.setUsage(AudioAttributes.USAGE_MEDIA)
			.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
			.build()

		val audioFormat = AudioFormat.Builder()
			.setEncoding(AudioFormat.ENCODING_PCM_16BIT)
			.setSampleRate(toneConfig.sampleRate)
			.build()

		val sessionId = (ExtApplication.getAppContext()
			.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
			.generateAudioSessionId()
		val audioTrack = AudioTrack(
			audioAttributes, audioFormat, buffLen0,
			AudioTrack.MODE_STREAM, sessionId
		)
		// If the track failed to initialize, it is released and the thread exits without playing.
		if (audioTrack.state == AudioTrack.STATE_UNINITIALIZED) {
			audioTrack.release()
			return
		} else {
			audioTrack.play()

			// 1024 shorts hold 512 stereo frames: left samples go at even indices and right
			// samples at odd ones.
			val buff = ShortArray(1024)
			var offset: Int
			var i = 0
			// Only the selected ear's sample is updated, so the other channel stays at 0 (silent).
			var sgn1: Short = 0
			var sgn2: Short = 0
			// fade in from -90 dB towards the target level
			var level = -90.0
			// The fade always takes a quarter second. At 48000 Hz with a -30 dB target, the step
			// is 4*(-60)/48000 = -0.005 dB, so subtracting it raises the level, and it reaches -30
			// after 12000 samples.
			val stepLevel = 4 * (level - targetLevel) / toneConfig.sampleRate
			while ((i < durationSamples) && (!isInterrupted)) {
				offset = 0
				while (offset < buff.size / 2) {
					// `i` keeps counting across buffers, so the sine phase carries on with no
					// break between writes.
					i++
					level -= stepLevel
					level = if (level > targetLevel) targetLevel else level
					var sin_f =
						sin(
							2 * PI * frequency * i / toneConfig.sampleRate
						) * Short.MAX_VALUE
					// Converts dB to a gain factor: 0 dB keeps full scale (32767), and -6 dB
					// multiplies by about 0.5.
					sin_f *= 10.0.pow(level / 20)
					if (channel == Ear.LEFT)
						sgn1 = sin_f.toInt().toShort()
					if (channel == Ear.RIGHT)
						sgn2 = sin_f.toInt().toShort()
					buff[offset * 2] = sgn1
					buff[offset * 2 + 1] = sgn2
					offset++
				}
				// In stream mode, write blocks until the data is queued, which sets the pace of
				// the loop.
				audioTrack.write(buff, 0, buff.size)
			}
			audioTrack.pause()
			// flush drops any audio still queued, and release frees the native track.
			audioTrack.flush()
			audioTrack.release()
		}
	}
}
