/*
 * Runs a picture quiz in which four images from the intent's "image_path" list fill the option
 * views. The correct answer is a random index from 0 to 3, picked when the activity object is
 * created. Clicks on the options and on the submit button go through ClickAction, and the submit
 * handler also receives the "sound_path" list. updateSelection and checkAnswer compare
 * selectedAnswer with that index.
 */
package com.evnovio.belraro.gui.activities.lessons

import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.s3_2
import androidx.fragment.app.j0_2
import app.base.BaseActivity
import app.dallalin.click.ClickAction
import com.google.android.material.datepicker.l_2
import com.evnovio.petralex.R
import java.util.ArrayList
import java.util.Random

class TestSoundActivity : BaseActivity() {

    lateinit var player: s3_2
    lateinit var firstImage: ImageView
    lateinit var secondImage: ImageView
    lateinit var thirdImage: ImageView
    lateinit var fourthImage: ImageView
    /**
     * Fixed for the life of this instance; it matches the tags 0 to 3 that onCreate puts on the
     * option views.
     */
    val currentIndex = Random().nextInt(4)

    lateinit var optionViews: Array<ImageView>
    /**
     * -1 means nothing is chosen, so all four options are drawn dimmed at 0.6 and checkAnswer
     * reports a wrong answer.
     */
    var selectedAnswer: Int = -1
    var answered: Boolean = false
    var isSoundPlayed: Boolean = false

    /** Shows the selected option fully opaque and dims the others. */
    fun updateSelection() {
        for (view in optionViews) {
            val index = view.tag as Int
            view.alpha = if (index == selectedAnswer) 1f else 0.6f
        }
    }

    /** Shows the chosen picture and tells whether it is the one whose sound was played. */
    fun checkAnswer() {
        // True only when the selected tag equals currentIndex; each check replaces the earlier
        // result.
        answered = selectedAnswer == currentIndex
        updateSelection()
        Toast.makeText(this, if (answered) R.string.quiz_answer_right else R.string.quiz_answer_wrong, Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        player.l()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.test_sound_activity)
        super.onCreate(savedInstanceState)
        val extra = intent.extras

        // Both extras are required, and the casts fail if the intent carries no extras; the image
        // list must also hold at least four String entries for the loop below.
        val imagePaths = extra?.get("image_path") as ArrayList<*>
        val soundPaths = extra?.get("sound_path") as ArrayList<*>

        firstImage = findViewById<ImageView>(R.id.image_view_first)!!
        secondImage = findViewById<ImageView>(R.id.image_view_second)!!
        thirdImage = findViewById<ImageView>(R.id.image_view_third)!!
        fourthImage = findViewById<ImageView>(R.id.image_view_four)!!

        optionViews = arrayOf(firstImage, secondImage, thirdImage, fourthImage)

        for (i in 0..3) {
            val imageView = optionViews[i]
            // The tag stores the option's position, and updateSelection reads it back to decide
            // each view's alpha.
            imageView.tag = i
            val imageUri = Uri.parse(imagePaths[i] as String)
            imageView.setImageURI(imageUri)
            imageView.setOnClickListener(ClickAction(4, this, imageView))
        }

        player = s3_2(j0_2(this, 0), null)

        val submitButton = findViewById<Button>(R.id.start_recognize_blind_btn)!!
        submitButton.setOnClickListener(ClickAction(5, this, soundPaths))

        val backButton = findViewById<Button>(R.id.button_go_back_test_sound_layout)!!
        backButton.setOnClickListener(l_2(this, 9))
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the alpha values so the views match selectedAnswer each time the activity
        // returns to the front.
        updateSelection()
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
