/*
 * Recorder screen fragment that binds the shared recorder view model to its widgets. onCreate
 * obtains the view model and subscribes three observers, and onCreateView wires the buttons,
 * switch and toggle to listener classes selected by a kind number. onResume redraws the time and
 * waveform from the recorder and then re-derives every control. The state numbers decide which
 * controls are enabled: 1 buffer, 2 file, 3 paused, and 0 for anything else. The listeners and the
 * permission callback call the same update methods after each recording change.
 */
package app.recorder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.h1_2;

import com.facebook.g0_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evnovio.belraro.gui.customView.RecorderVisualizer;
import com.evnovio.belraro.gui.extended.ExtApplication;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.ToolbarActivity;
import recorder.RecorderNavigator;
import app.lists.ListItemClickListener;
import records.RecordsAdapter;
import result.RecordResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecorderFragment extends BaseFragment
{
    public static final int INITIAL_STATE;
    public Button saveButton;
    public Button markerButton;
    public ListView recordingsList;
    public SwitchCompat modeSwitch;
    public BaseActivity navCallbacks;
    public int pendingAction; // в качитве параметра - действие, //которое выполнялось до вызова requestPermission
    public RecorderVisualizer visualizer;
    public BottomSheetBehavior sheetBehavior;
    public TextView timeText;
    public TextView statusText;
    public RecorderNavigator activityListener; // интерфейс взаимодействия с родительской Activity
    public RecorderViewModel2 viewModel;
    public RecordsAdapter adapter;
    public ToggleButton recordToggle;
    /**
     * The records adapter is built over this same list in onCreateView.
     */
    public final ArrayList recordings = new ArrayList();

    static
    {
        INITIAL_STATE = 0;
    }

    public RecorderFragment()
    {
    }

    public static String formatDuration(long l)
    {
        // Integer division truncates: 75,250 ms gives seconds 75, minutes 1 and tenths (75,250 -
        // 75,000) / 100 = 2, printed as "01:15:2".
        long seconds = l / 1000L;
        long minutes = seconds / 60L;
        long tenths = (l - seconds * 1000L) / 100L;
        return String.format(Locale.getDefault(), "%02d:%02d:%d", new Object[] {
            Long.valueOf(minutes), Long.valueOf(seconds - 60L * minutes), Long.valueOf(tenths)
        });
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // The host context must implement RecorderNavigator and extend BaseActivity; otherwise
        // these casts throw ClassCastException.
        activityListener = (RecorderNavigator)context;
        navCallbacks = (BaseActivity)context;
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        viewModel = (RecorderViewModel2)(new g0_2(this)).p(RecorderViewModel2.class);
        // Each stream gets its own RecorderScreenObserver, told apart by kind 0, 1 or 2, with this
        // fragment passed as the owner.
        viewModel.eventLive.e(this, new RecorderScreenObserver(this, 0));
        viewModel.recordsLive.e(this, new RecorderScreenObserver(this, 1));
        viewModel.messageLive.e(this, new RecorderScreenObserver(this, 2));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(2131624076, viewgroup, false);
        visualizer = (RecorderVisualizer)view.findViewById(2131428150);
        timeText = (TextView)view.findViewById(2131428149);
        FloatingActionButton fab = (FloatingActionButton)view.findViewById(2131427436);
        // Listener kinds match the branches in RecorderClickListener and RecorderCheckListener:
        // the fab is 0 (sheet), save is 1 (dialog), the marker is 2, the mode switch is check 0
        // and the record toggle is check 1.
        fab.setOnClickListener(new RecorderClickListener(this, 0));
        sheetBehavior = BottomSheetBehavior.from((ViewGroup)view.findViewById(2131428147));
        sheetBehavior.setPeekHeight((int)getResources().getDimension(2131165268));
        sheetBehavior.setBottomSheetCallback(new SheetStateFabListener(fab, 1));
        adapter = new RecordsAdapter(getContext(), recordings);
        recordingsList = (ListView)view.findViewById(2131427950);
        recordingsList.setAdapter(adapter);
        recordingsList.setOnItemClickListener(new ListItemClickListener(this, 2));
        statusText = (TextView)view.findViewById(2131428503);
        modeSwitch = (SwitchCompat)view.findViewById(2131428297);
        modeSwitch.setOnCheckedChangeListener(new RecorderCheckListener(this, 0));
        saveButton = (Button)view.findViewById(2131427499);
        saveButton.setOnClickListener(new RecorderClickListener(this, 1));
        recordToggle = (ToggleButton)view.findViewById(2131427500);
        // Unchecking before the listener is attached raises no callback, so building the view
        // never starts or stops a recording.
        recordToggle.setChecked(false);
        recordToggle.setOnCheckedChangeListener(new RecorderCheckListener(this, 1));
        markerButton = (Button)view.findViewById(2131427498);
        // This is only a start value; onResume sets it from the recording state.
        markerButton.setEnabled(true);
        markerButton.setOnClickListener(new RecorderClickListener(this, 2));
        return view;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Time and waveform are rebuilt from the recorder's progress and head registry on every
        // resume.
        timeText.setText(formatDuration(viewModel.recorder.getProgress()));
        RecorderVisualizer obj = visualizer;
        byte abyte0[] = viewModel.recorder.getHeadRegistry();
        // every registry byte takes four slots, the other three stay zero
        byte abyte1[] = new byte[abyte0.length * 4];
        // For example, a 3-byte registry becomes 12 bytes, with the values at indexes 0, 4 and 8.
        for(int i = 0; i < abyte0.length; i++)
        {
            int j = i * 4;
            abyte1[j] = abyte0[i];
            for(int k = 1; k < 4; k++)
                abyte1[j + k] = 0;
        }
        obj.setInitialData(abyte1);
        int state = viewModel.getRecordingState();
        updateModeSwitch(state);
        updateRecordToggle(state);
        updateMarkerButton(state);
        updateSaveButton(state);
    }

    @Override
    public final void onRefresh()
    {
        // Refresh on this screen closes the whole host activity instead of reloading data.
        requireActivity().finish();
    }

    @Override
    public final void onPermissionDenied(String s)
    {
    }

    @Override
    public final void onPermissionGranted(String s)
    {
        // pendingAction picks which start the permission request interrupted: 0 for buffer
        // recording, and 1 for file recording, which the record toggle sets.
        if(pendingAction == 0)
        {
            RecordResult result = viewModel.startRecordingToBuffer();
            if(result.code == -1)
                Toast.makeText(getActivity(), getString(2131952733), 0).show();
            modeSwitch.setChecked(result.state == 1);
            updateRecordToggle(result.state);
            updateMarkerButton(result.state);
            updateSaveButton(result.state);
        }
        if(pendingAction == 1)
        {
            RecordResult result = viewModel.startRecordingToFile();
            // The toggle is synced here because the tap that asked for permission returned without
            // starting anything, and the recording only starts now.
            updateRecordToggle(result.state);
            if(result.code == -1)
                showErrorDialog();
            if(result.code == -2)
                Toast.makeText(getActivity(), getString(2131952734), 0).show();
            updateModeSwitch(result.state);
            updateMarkerButton(result.state);
            updateSaveButton(result.state);
        }
    }

    @Override
    public final void setupToolbar()
    {
        ToolbarActivity toolbaractivity = (ToolbarActivity)getActivity();
        toolbaractivity.setTitle2(2131952404);
        toolbaractivity.setToolbarButtons(true, false, false);
        toolbaractivity.setToolbarVisible(true);
    }

    public final void resetVisualizer()
    {
        visualizer.setInitialData(new byte[0]);
        RecorderVisualizer view = visualizer;
        List amplitudes = view.samples;
        boolean full;
        // With a null list, or a halfWidthInSamples of 0, the view counts as not full and nothing
        // is removed.
        if(amplitudes != null)
        {
            int size = amplitudes.size();
            int max = view.halfWidthInSamples;
            full = size >= max && max != 0;
        } else
        {
            full = false;
        }
        // the oldest sample goes once the buffer is full
        if(full)
            view.samples.remove(0);
        // After the initial data is cleared, a single zero sample is appended and the time reads
        // 00:00:0.
        view.samples.add(Byte.valueOf((byte)0));
        view.invalidate();
        timeText.setText(formatDuration(0L));
    }

    public final void updateMarkerButton(int i)
    {
        // Markers are allowed only while recording to file, which is state 2.
        markerButton.setEnabled(i == 2);
    }

    public final void updateRecordToggle(int i)
    {
        boolean flag = recordToggle.isChecked();
        boolean checked;
        if(i == 2)
        {
            // Returning when the toggle already matches keeps a tag from being left behind, since
            // an unchanged setChecked fires no callback and a leftover tag would swallow the next
            // real tap.
            if(flag)
                return;
            // The tag makes RecorderCheckListener skip the change that setChecked is about to
            // fire, so syncing the toggle never starts or stops a recording.
            recordToggle.setTag(new Object());
            checked = true;
        } else
        {
            if(!flag)
                return;
            recordToggle.setTag(new Object());
            checked = false;
        }
        recordToggle.setChecked(checked);
    }

    public final void updateSaveButton(int i)
    {
        // Saving is enabled in every state except 0.
        saveButton.setEnabled(i != 0);
    }

    public final void updateModeSwitch(int i)
    {
        // States 1, 2 and 3 lock the switch, state 0 unlocks it and clears the visualizer, and any
        // other value changes nothing.
        if(i != 0)
        {
            if(i == 1 || i == 2 || i == 3)
                modeSwitch.setEnabled(false);
        } else
        {
            modeSwitch.setEnabled(true);
            resetVisualizer();
        }
    }

    public final void showErrorDialog()
    {
        // The record toggle and the permission callback show this when starting a file recording
        // returns -1, for example after the free space check fails.
        f.g_2 g_2_1 = new f.g_2(getActivity());
        String s = ExtApplication.getAppContext().getString(2131952347);
        ((f.c_2)g_2_1.c).g = s;
        s = getString(2131951690);
        ((f.c_2)g_2_1.c).e = s;
        g_2_1.i().show();
    }

}
