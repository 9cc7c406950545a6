/*
 * Supplies drawable ids for per-ear layer icons and shows a two-button choice dialog. The ids sit
 * in three arrays of 16 entries in the same order, one each for left, right and selected icons.
 * getIcon indexes the left or right array with the same layer id, so the arrays must keep matching
 * length and order.
 */
package app.icons

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.evnovio.belraro.R

object IconResources {
    /**
     * Position is the layer id: getIcon(0, true) returns left_eq_icon and getIcon(10, true)
     * returns left_1_icon.
     */
    val leftIcons: Array<Int> = arrayOf(
        R.drawable.left_eq_icon,
        R.drawable.left_denoisingheart_icon,
        R.drawable.left_groundheart_icon,
        R.drawable.left_ashful_icon,
        R.drawable.left_anchor_icon,
        R.drawable.left_anchorpulse_icon,
        R.drawable.left_firstlayer_icon,
        R.drawable.left_secondlayer_icon,
        R.drawable.left_thirdlayer_icon,
        R.drawable.left_advancedai_icon,
        R.drawable.left_1_icon,
        R.drawable.left_2_icon,
        R.drawable.left_3_icon,
        R.drawable.left_4_icon,
        R.drawable.left_5_icon,
        R.drawable.left_6_icon
    )
    val rightIcons: Array<Int> = arrayOf(
        R.drawable.right_eq_icon,
        R.drawable.right_denoisingheart_icon,
        R.drawable.right_groundheart_icon,
        R.drawable.right_ashful_icon,
        R.drawable.right_anchor_icon,
        R.drawable.right_anchorpulse_icon,
        R.drawable.right_firstlayer_icon,
        R.drawable.right_secondlayer_icon,
        R.drawable.right_thirdlayer_icon,
        R.drawable.right_advancedai_icon,
        R.drawable.right_1_icon,
        R.drawable.right_2_icon,
        R.drawable.right_3_icon,
        R.drawable.right_4_icon,
        R.drawable.right_5_icon,
        R.drawable.right_6_icon
    )
    val selectedIcons: Array<Int> = arrayOf(
        R.drawable.sel_eq_icon,
        R.drawable.sel_denoisingheart_icon,
        R.drawable.sel_groundheart_icon,
        R.drawable.sel_ashful_icon,
        R.drawable.sel_anchor_icon,
        R.drawable.sel_anchorpulse_icon,
        R.drawable.sel_firstlayer_icon,
        R.drawable.sel_secondlayer_icon,
        R.drawable.sel_thirdlayer_icon,
        R.drawable.sel_advancedai_icon,
        R.drawable.sel_1_icon,
        R.drawable.sel_2_icon,
        R.drawable.sel_3_icon,
        R.drawable.sel_4_icon,
        R.drawable.sel_5_icon,
        R.drawable.sel_6_icon
    )

    /**
     * Lets Java callers call getIcon on the class without going through INSTANCE.
     */
    @JvmStatic
    fun getIcon(layerId: Int, isLeftEar: Boolean): Int {
        // There is no range check, so a layerId outside 0 to 15 throws
        // ArrayIndexOutOfBoundsException.
        return if (isLeftEar) leftIcons[layerId] else rightIcons[layerId]
    }

    fun showChoiceDialog(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Null parent because the dialog, not a view group, hosts the view.
        val view = inflater.inflate(R.layout.layout_auto_layer_choice_dialog, null)

        // Created before the listeners so both can capture it; each button only dismisses, and
        // neither reports which one was pressed.
        val dialog = AlertDialog.Builder(context).create()
        view.findViewById<View>(R.id.dialog_choice_left_button)!!.setOnClickListener {
            dialog.dismiss()
        }

        view.findViewById<View>(R.id.dialog_choice_right_button)!!.setOnClickListener {
            dialog.dismiss()
        }

        // setView has to come before show to take effect on an AlertDialog.
        dialog.setView(view)
        dialog.show()

    }

}
