package app.card

import android.widget.EditText
import androidx.fragment.app.Fragment

// Written from their only caller, ClickAction (kinds 2 and 3), which no screen constructs: the first commit
// holds no layout, text or handler that tells what these input steps do, so they carry no behaviour yet.
class CardFragment : Fragment()

class FieldFragment : Fragment()

class CardInputSuspend(private val fragment: CardFragment, private val text: EditText) {
    suspend operator fun invoke() {}
}

class FieldInputSuspend(private val fragment: FieldFragment, private val text: EditText) {
    suspend operator fun invoke() {}
}
