/*
 * Plays a continuous sine tone at one entry of AppUtils.testFrequencies into a single ear until
 * the thread is interrupted. run opens a streaming 16-bit AudioTrack, then repeatedly fills and
 * writes 512-frame interleaved stereo buffers, fading the level in from -90 dB to targetDb, and
 * releases the track once the loop ends.
 */
package audio.tone

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import app.icons.AppUtils
import com.evnovio.belraro.gui.extended.ExtApplication
import config.ToneConfig
import kotlin.math.pow
import kotlin.math.sin

class EarToneThread(val settings: ToneConfig, val frequencyIndex: Int, val currentEar: Ear, val targetDb: Double) : Thread() {
    val frequency: Double = AppUtils.testFrequencies[frequencyIndex]

    /**
     * Sample rate times Int.MAX_VALUE as a Long, so the loop ends through interruption rather than
     * through this limit.
     */
    val totalSamples = settings.sampleRate * 1L * Int.MAX_VALUE

    override fun run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO)
        val bufferSize = AudioTrack.getMinBufferSize(settings.sampleRate, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT)

        val attributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
        val format = AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(settings.sampleRate).build()

        val manager = ExtApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val audioSession = manager.generateAudioSessionId()
        val track = AudioTrack(attributes, format, bufferSize, AudioTrack.MODE_STREAM, audioSession)
        // A track that failed to initialise is released and the thread returns without playing.
        if (track.state == AudioTrack.STATE_UNINITIALIZED) { track.release(); return }

        track.play()
        val audioData = ShortArray(512 * 2)
        var i = 0
        var secondChannel: Short = 0
        var firstChannel: Short = 0

        var databel = -90.0
        // For targets above -90 dB this is negative, so subtracting it raises the level until it
        // hits targetDb after sampleRate/4 samples. For example, 44100 Hz with targetDb -30 gives
        // about -0.00544 per sample, reaching -30 after 11025 samples.
        val steep = (-90.0 - targetDb) / settings.sampleRate * 4

        while (i < totalSamples && !isInterrupted) {
            var step = 0
            while (step < 512) {
                i++
                databel -= steep
                if(databel>targetDb){
                    databel = targetDb
                }
                val point = sin(frequency * 2 * Math.PI * i / settings.sampleRate) * Short.MAX_VALUE
                // Converts dB to a linear gain, so 0 dB keeps full scale and -20 dB scales by 0.1.
                val sample = (point * 10.0.pow(databel / 20)).toInt().toShort()

                // Only the chosen ear's variable is ever assigned, so the other channel stays 0.
                if (currentEar == Ear.LEFT) firstChannel = sample
                if (currentEar == Ear.RIGHT) secondChannel = sample

                // Even slots carry the left value and odd slots the right.
                audioData[(step * 2)] = firstChannel
                audioData[(step * 2) + 1] = secondChannel
                step++
            }
            track.write(audioData, 0, audioData.size)
        }

        track.pause()
        track.flush()
        track.release()
    }
}
