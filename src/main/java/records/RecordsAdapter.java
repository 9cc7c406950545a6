/*
 * Renders saved records in the platform's two-line activated list item. It writes the title and
 * formatted length over what the base adapter puts there, and marks the record whose UID matches
 * selectedUid.
 */
package records;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evnovio.belraro.models.MicRecord;

import app.recorder.RecorderFragment;

import java.util.List;

/** The list of saved records: title and length, the selected one marked. */
public final class RecordsAdapter extends ArrayAdapter<MicRecord> {
    public String selectedUid;

    public RecordsAdapter(Context context, List list) {
        super(context, android.R.layout.simple_list_item_activated_2, android.R.id.text1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        MicRecord record = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(record.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(RecorderFragment.formatDuration(record.getLength()));
        // A record without a UID, or a null selectedUid, never shows as selected; views are
        // recycled, so the flag is set on every bind.
        view.setActivated(record.getUID() != null && record.getUID().equals(selectedUid));
        return view;
    }
}
