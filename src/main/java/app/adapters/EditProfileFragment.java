/*
 * Profile editing screen that works on the profile held by the activity-shared
 * ProfileEditViewModel. It shows the profile's name in a text field and sixteen image pages in a
 * ViewPager. onCreate must run before onCreateView, because the view reads profile. onConfirm
 * copies the shown page's icon and the typed name into the profile. It then closes the screen,
 * saves through ProfileRepository or shows a dialog. goBack and onRefresh both close the screen.
 */
package app.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.base.ToolbarActivity;
import helpers.SharedViewModels;
import pager.EarChartPageBase;
import pager.PageAdapterListener;
import pager.PageChangeListener;
import pager.PageTransformer;
import pager.ProfilePagerAdapter;
import pager.StepFragment;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileRepository;
import f.g_2;

import java.util.ArrayList;

public class EditProfileFragment extends BaseFragment implements PageAdapterListener {

    public Profile profile;
    public ViewPager imagePager;
    public EditText nameEdit;
    public ProfileRepository profileManager;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         /*
            View model shared through the hosting activity
         */
        ProfileEditViewModel eViewModel = (ProfileEditViewModel) SharedViewModels.getViewModel(requireActivity(), ProfileEditViewModel.class);

        profile = eViewModel.profile;

        profileManager = ProfileRepository.instance;
        // A missing profile stops the fragment here with a NullPointerException, so later methods
        // read profile without checks.
        if (profile == null) throw new NullPointerException("profile = null");
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        final View view = inflater.inflate(2131624062, container, false);
        nameEdit = (EditText)view.findViewById(2131427660);
        nameEdit.setText(profile.getName());
        imagePager = (ViewPager) view.findViewById(2131428586);
        /*
            Pages with the selectable profile images
         */
        final ArrayList<EarChartPageBase> stepFragments = new ArrayList<>();

        // Sixteen pages, one per selectable image. Each keeps this fragment as owner and its own
        // index, and setup(i) runs before the page is handed to the adapter.
        for (int i = 0; i < 16; i++) {
            EarChartPageBase stepFragment = new StepFragment();
            stepFragment.owner = this;
            stepFragment.index = i;
            stepFragment.type = 0;
            stepFragment.setup(i);
            stepFragments.add(stepFragment);

        }
        imagePager.setPageTransformer(false, new PageTransformer());

        imagePager.setOffscreenPageLimit(6);
        imagePager.addOnPageChangeListener(new PageChangeListener(this, 4));
        imagePager.setAdapter(new ProfilePagerAdapter(getChildFragmentManager(), stepFragments));

        // The pager opens on the stored image number. For image 0 the first page is also marked
        // selected directly through showSelected.
        imagePager.setCurrentItem(profile.getImageNumber());
        if (profile.getImageNumber() == 0)
            ((ProfilePagerAdapter)imagePager.getAdapter()).getItemAt(0).showSelected();

        return view;
    }

    @Override
    public final void showPage(int currentPage) {
        // Skips the move when the pager already shows that page, so repeated calls for the current
        // page do nothing.
        if (imagePager.getCurrentItem() !=  currentPage) {
            imagePager.setCurrentItem(currentPage);
        }
    }

    @Override
    public final void onConfirm() {
        final int iconId = ((ProfilePagerAdapter) imagePager.getAdapter()).getItemAt(imagePager.getCurrentItem()).iconNumber;
        profile.setIconNumber(iconId);
        profile.setName(nameEdit.getText().toString());
        Profile pf = profileManager.getProfile(profile.getUuid());
        // When a stored profile with this uuid exists with the same name and image number as the
        // edited one, nothing is saved and the screen just closes.
        if (pf != null && pf.getName().equals(profile.getName())&& pf.getImageNumber()==
                profile.getImageNumber()) {
            goBack();
        } else {
           // An empty name becomes Profile1, then Profile2, Profile3 and so on until isNameUnique
           // accepts it. For example, with Profile1 and Profile2 taken, the loop ends on Profile3.
           if (profile.getName() ==null || profile.getName().length() == 0) {
               profile.setName("Profile1");
               int i = 1;
               while (!profileManager.isNameUnique(profile)) {
                   i++;
                   profile.setName("Profile" + i);
               }
           }
            if (profileManager.isNameUnique(profile)) {
                // A failed save shows a dialog whose listener uses action 0, so dismissing it also
                // leaves the screen. A duplicate name uses action 1 instead, which only cancels
                // and keeps the user editing.
                if (profileManager.addProfile(profile)) {
                    goBack();

                } else {
                    g_2 builder = new g_2(requireActivity());
                    builder.s(2131951690);
                    builder.p(2131951667);
                    builder.r(2131951649, new DialogButtonListener(0, this));
                    builder.i().show();
                }
            }else {
                g_2 builder = new g_2(requireActivity());
                builder.s(2131951690);
                builder.p(2131951679);
                builder.r(2131951649, new DialogButtonListener(1, this));
                builder.i().show();

            }
        }
    }

    public final void goBack() {
        // The keyboard is hidden through the name field's window token before onBackPressed, so it
        // does not stay open after the screen closes.
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);

        requireActivity().onBackPressed();
    }

    @Override
    public final void onRefresh() {
        goBack();
    }

    @Override
    public final void setupToolbar() {
        ToolbarActivity activity = (ToolbarActivity) requireActivity();
        activity.setToolbarButtons(true, false, true);
        activity.setTitle2(2131952785);
    }

}
