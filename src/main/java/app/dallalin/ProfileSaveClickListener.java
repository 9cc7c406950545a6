/*
 * Saves a new profile when the setup screen's save button is pressed. It copies the icon from the
 * pager's current page and the name from the text input into the shared SetupViewModel params. It
 * builds the profile from Profile.getDefaultProfile35_54() when setup ran without headphones, and
 * from the measured params otherwise. An empty name becomes the first free ProfileN and a name
 * already in use shows a dialog; otherwise the keyboard is hidden and the profile is added. A
 * failed add shows an error dialog; on success the host gets onProfileCreated, the new uuid is
 * stored as the last profile and the first-profile preference flag is set.
 */
package app.dallalin;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileParams;
import com.evnovio.belraro.models.profile.ProfileRepository;
import com.yandex.metrica.YandexMetrica;

import pager.ProfilePagerAdapter;
import androidx.appcompat.app.AlertDialog;
import helpers.SharedViewModels;
import prefs.AppPrefs;
import settings.AppSettings;

public final class ProfileSaveClickListener implements View.OnClickListener {

    public final SetupFragment fragment;

    public ProfileSaveClickListener(SetupFragment setupFragment) {
        this.fragment = setupFragment;
    }

    @Override
    public final void onClick(View view) {
        // отправка аналитики
        String eventName = "HEARING_TEST_SAVE";
        YandexMetrica.reportEvent(eventName);
        FirebaseAnalytics.getInstance(ExtApplication.getAppContext()).a(null, eventName);

        SetupFragment setupFragment = this.fragment;

        // получаем выбранную иконку профиля
        ProfilePagerAdapter profilePagerAdapter = (ProfilePagerAdapter) setupFragment.pager.getAdapter();
        // The icon comes from whichever pager page is showing at the moment of the click.
        int iconNumber = profilePagerAdapter.getItemAt(setupFragment.pager.getCurrentItem()).iconNumber;

        // получаем введённое имя профиля
        String trim = setupFragment.input.getText().toString();
        ProfileParams profileParams = ((SetupViewModel) SharedViewModels
                .getViewModel(setupFragment.requireActivity(), SetupViewModel.class)).profile;
        // The text is used as typed, so a name made only of spaces passes the empty-name check
        // below.
        profileParams.name = trim;
        profileParams.imageNumber = iconNumber;

        Profile newProfile;
        if (setupFragment.withoutHeadphones) {
            // загружаем дефолтный профиль 35–54
            newProfile = Profile.getDefaultProfile35_54();
        } else {
            // создаём новый профиль из данных измерений
            newProfile = Profile.createNewProfile(profileParams);
        }

        // для дефолтного профиля перезаписываем имя и иконку
        if (setupFragment.withoutHeadphones) {
            // The default profile's own name and icon are replaced with the user's choice, and the
            // params are then aligned with that profile, so later readers see BOTH ears and its
            // left and right data.
            newProfile.setName(profileParams.name);
            newProfile.setIconNumber(iconNumber);
            profileParams.testedEars = Profile.TestedEars.BOTH;
            profileParams.left = newProfile.getLeft();
            profileParams.right = newProfile.getRight();
        }

        String name = newProfile.getName();

        ProfileRepository repository = setupFragment.profile;

        // A name is generated only when it is null or empty. For example, if Profile1 and Profile2
        // exist, the loop tries 1 and 2 and settles on Profile3, which is also copied back into
        // the params.
        if (name == null || newProfile.getName().length() == 0) {
            // назначаем уникальное имя по умолчанию
            newProfile.setName("Profile1");

            int i = 1;
            while (!repository.isNameUnique(newProfile)) {
                i++;
                newProfile.setName("Profile" + i);
            }

            profileParams.name = newProfile.getName();
        }

        // A generated name passes here because the loop stopped only when it did, so this dialog
        // is reached only for a typed name that is already taken; nothing is saved in that case.
        if (!repository.isNameUnique(newProfile)) {
            // имя уже существует
            AlertDialog.Builder builder = new AlertDialog.Builder(setupFragment.requireActivity());
            builder.setTitle(R.string.test_interrupted_auto_dialog_title);
            builder.setMessage(R.string.enter_unique_name_message_text);
            builder.setPositiveButton(R.string.ok, new ChoiceClickListener(setupFragment, 3));
            builder.create().show();

        } else {
            // скрываем клавиатуру
            InputMethodManager inputMethodManager =
                    (InputMethodManager) setupFragment.requireActivity().getSystemService("input_method");

            // getSystemService may return null, so the keyboard is hidden only when the service
            // exists.
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        setupFragment.input.getWindowToken(), 0
                );
            }

            // добавляем профиль в репозиторий
            if (!repository.addProfile(newProfile)) {
                // ошибка сохранения
                AlertDialog.Builder errorBuilder = new AlertDialog.Builder(setupFragment.requireActivity());
                // A false result from addProfile means nothing was stored; this dialog replaces
                // the success steps.
                errorBuilder.setTitle(R.string.test_interrupted_auto_dialog_title);
                errorBuilder.setMessage(R.string.profile_creation_error_text);
                errorBuilder.setPositiveButton(R.string.ok, new ChoiceClickListener(setupFragment, 2));
                errorBuilder.create().show();

            } else {
                // колбэки после успешного сохранения
                setupFragment.callbacks.onProfileCreated();

                // устанавливаем профиль активным
                AppSettings.INSTANCE.setLastProfileUuid(newProfile.getUuid());

                // отмечаем создание первого профиля
                AppPrefs.getPreferences(ExtApplication.getAppContext())
                        .edit()
                        .putBoolean("Shared Preference Create First Profile", true)
                        .apply();
            }
        }
    }
}
