package app.about;

import app.base.BaseFragment;
import app.base.ToolbarActivity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnovio.petralex.R;

import java.util.Calendar;
import java.util.Locale;

public class AboutFragment extends BaseFragment {

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.about_fragment, container, false);

		TextView version = (TextView) root.findViewById(R.id.version);

		// Looks up this app's own package. If the lookup fails, the stack trace is printed and the
		// version view keeps whatever text the layout gave it.
		try {
			PackageInfo packageInfo = requireActivity().
					getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0);
			version.setText(String.format(Locale.getDefault(), getString(R.string.format_version), packageInfo.versionName));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		TextView copyright = (TextView) root.findViewById(R.id.copyright);

		// The year is read from the default calendar once, when the view is created, so the line
		// does not change while the view lives.
		String copyrightText = String.format(getString(R.string.format_copyright_year),
				Calendar.getInstance().get(Calendar.YEAR));

		copyright.setText(copyrightText);
		TextView developer = (TextView) root.findViewById(R.id.person);
		String developerText = String.format(Locale.getDefault(),
				getString(R.string.format_copyright_developer), getString(R.string.app_name));
		developer.setText(developerText);

		return root;
	}

	@Override
	public void onRefresh() {
		// On this screen a refresh just leaves, the same as pressing Back.
		requireActivity().onBackPressed();
	}


	@Override
	public void setupToolbar() {
		ToolbarActivity toolbarActivity = (ToolbarActivity) requireActivity();
		toolbarActivity.setToolbarButtons(true, false, false);
		toolbarActivity.setTitle2(R.string.cap_about);
	}

}
