/*
 * One checked-change listener class serves two RecorderFragment controls, chosen by kind: 0 drives
 * the buffer/file mode switch, and any other value drives the record toggle. Each branch reads the
 * fragment's view model, may flip the mode or start recording, and then refreshes the dependent
 * controls from the resulting state.
 */
package app.recorder;

import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import result.RecordResult;

public final class RecorderCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final int kind;
    public final RecorderFragment owner;

    public RecorderCheckListener(RecorderFragment fragment, int k)
    {
        kind = k;
        owner = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        int j = kind;
        RecorderFragment _this = owner;
        switch(j)
        {
            case 0:
            {
                // States 2 (recording to file) and 3 (paused) lock the mode, so in those states
                // the switch change leaves bufferMode untouched.
                int i = _this.viewModel.getRecordingState();
                if(i != 2 && i != 3)
                {
                    RecorderViewModel2 _tmp = _this.viewModel;
                    _tmp.bufferMode = !_tmp.bufferMode;
                    String s = _this.getString(flag ? 2131952713 : 2131952716);
                    _this.statusText.setText(s);
                    // The state read before the flip is passed, so in state 0 the switch stays
                    // enabled and the visualizer is reset.
                    _this.updateModeSwitch(i);
                }
                return;
            }

            default:
                // a tag marks a programmatic change of the toggle, which is ignored once
                if(_this.recordToggle.getTag() != null)
                {
                    _this.recordToggle.setTag(null);
                } else
                if(ContextCompat.checkSelfPermission(_this.requireContext(), "android.permission.RECORD_AUDIO") != 0)
                {
                    // pendingAction 1 tells onPermissionGranted to start file recording once audio
                    // access is granted.
                    _this.pendingAction = 1;
                    _this.requestAudioPermission();
                } else
                {
                    RecorderViewModel2 model = _this.viewModel;
                    RecordResult batt;
                    if(model.bufferMode)
                        batt = model.startRecordingToBuffer();
                    else
                        batt = model.startRecordingToFile();
                    // A code of -1 means the start was refused, for example by the free space
                    // check or a failed buffer start, and -2 means routing to a file failed; the
                    // controls below follow the returned state either way.
                    if(batt.code == -1)
                        _this.showErrorDialog();
                    if(batt.code == -2)
                        Toast.makeText(_this.getActivity(), _this.getString(2131952734), 0).show();
                    _this.updateModeSwitch(batt.state);
                    _this.updateMarkerButton(batt.state);
                    _this.updateSaveButton(batt.state);
                }
                return;
        }
    }
}
