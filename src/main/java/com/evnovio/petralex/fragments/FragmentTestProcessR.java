package com.evnovio.petralex.fragments;

import android.animation.ValueAnimator;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evnovio.petralex.R;
import com.evnovio.petralex.TestActivity;
import com.evnovio.petralex.lib.sa.AudioSystem;
import com.evnovio.petralex.lib.sound.Tone;
import com.evnovio.petralex.models.Profile;

public class FragmentTestProcessR extends FragmentTestProcess {
    Button mButtonBackFreq;
    ImageView waveGradientImage;

    ImageView headsetImage;
    ImageView waveImage;
    RelativeLayout waveMainRoot;
    RelativeLayout waveRoot;

    RelativeLayout.LayoutParams waveMainRootParams;
    RelativeLayout.LayoutParams waveRootParams;
    RelativeLayout.LayoutParams waveImageParams;
    RelativeLayout.LayoutParams waveGradientImageParams;
    ValueAnimator waveAnimator;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root LayoutParams are dropped; the fragment
        // manager attaches the returned view itself.
        RelativeLayout v = (RelativeLayout) inflater.inflate(R.layout.fragment_hearing_test, null);
        activity = (TestActivity) getActivity();
        sliderContainer = (RelativeLayout) v.findViewById(R.id.sliderContainer);

        Display display =  ((WindowManager) activity.getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenWidth = display.getWidth();
        // The ear slider is sized to 80% of the screen width, e.g. 1080 px gives headsetRootWidth
        // 864; getSliderFragment reads this value, so it must be set before that call.
        headsetRootWidth = screenWidth * 8 / 10;

        ActionBar actionBar = activity.getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        /**Здесь получается фрагмент который содержит ухо с изображением и который можно листать, т.е. типа слайдер*/
        sliderFragment = getSliderFragment();
        // Index 0 places the slider beneath any views already declared in sliderContainer.
        sliderContainer.addView(sliderFragment , 0);


        // Контейнер с кружками в ряд
        LinearLayout frequenciesContainer = (LinearLayout) v.findViewById(R.id.frequenciesContainer);
        // Создаём вручную все кружки
        for (int i = 0; i < 8; i++) {
            // Создаём кружок. Параметр i+1 - это цифра на кружке. То есть его сквозной номер. А также
            // передаём ему частоту через параметр.
            FrequencyCircleView fc = new FrequencyCircleView(activity, i+1,  Tone.frequencies[i]);
            // Only the first circle starts active, with duration 0 so it is enlarged at once,
            // before any tone has played.
            if (i == 0) {
                // Делаем первый кружок активным при создании
                fc.setIsActive(0);
            }
            // Сохраняем кружок в список
            fcvList.add(fc);
            // Теперь кладём этот кружок на экран
            frequenciesContainer.addView(fc);
        }

        // Новый профиль, в него записываются показания для правого уха
        newProfile = new Profile();


        /**Обработчик нажатия кнопок старта и подтверждения того, что звук услышан*/
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick (final View view) {
                // This dialog is shown on every tap without A2DP, and the headset warning further
                // down is shown as well.
                if (!AudioSystem.isBluetoothA2dpOn()) {
                    showInterruptDialog();
                }
                // The press button is locked for 400 ms after each tap, so one quick double tap
                // cannot skip a frequency.
                pressBtn.setEnabled(false);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run () {
                        pressBtn.setEnabled(true);
                    }
                }, 400);

                // Если проверка громкости устройства не пройдена
                if (!checkMaxDeviceVolume()) {
                    // то исполнение onClick() прекратится здесь
                    return;
                }

                // Without Bluetooth A2DP the test does not start, and currentNum and the profile
                // stay unchanged.
                if (!AudioSystem.isBluetoothA2dpOn()) {
                    /**всплывающая подсказка для подключения гарнитуры блютуз*/
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.std_warning_bold);
                    builder.setMessage(R.string.main_dialog_message_warning_need_headset);
                    builder.setNegativeButton(R.string.std_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick (DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                    return;
                }

                // The listener keeps a reference to itself so that onComplete can run the next
                // step through the same handler.
                final View.OnClickListener onClickListener = this;

                // Если текущий кружок воспроизводит тон - то останавливаем
                if (currentFcv != null && currentFcv.isPlaying()) {
                    currentFcv.stopTone();
                }

                // Тут идет проверка пытается ли onClick() зайти за последний кружок
                if (fcvList.size() == currentNum) {
                    finishTesting();
                    // а вот здесь идет продолжение воспроизведения следующего кружка, слайдинг ушка, уменьшение большого кружка и тп
                } else {
                    // Берём следующий кружок
                    currentFcv = fcvList.get(currentNum);
                    startAnimation();
                    // The first pass only swaps the start button for the press button; the circle
                    // and slider animations run only from the second circle on.
                    if (!isTesting) {
                        isTesting = true;
                        startBtn.setVisibility(View.GONE);
                        pressBtn.setVisibility(View.VISIBLE);
                        // запись события в аналитику

                        Bundle params1 = new Bundle();
                        mFirebaseAnalytics.logEvent("HEARING_TEST_START_CLICK_START", params1);
                    } else {
                        // Плавно делаем кружок активным
                        currentFcv.setIsActive(500);
                        // Если перед этим кружком уже есть кружок
                        if (currentNum - 1 >= 0) {
                            // Делаем предыдущий кружок неактивным
                            fcvList.get(currentNum - 1).setIsPrevious(500);
                        }

                        slideImage();
                    }
                    // The back button appears only after the first circle, because it needs a
                    // previous circle to return to.
                    if(currentNum!= 0)
                    {
                        mButtonBackFreq.setText(R.string.btn_back_frequency);
                        mButtonBackFreq.setVisibility(View.VISIBLE);
                    }
                    // После этого кружка пойдет следующий
                    currentNum++;

                    // В контексте кружка - запускаем воспроизведение тона по текущей частоте
                    currentFcv.startTone(null, currentNum, new Tone.OnToneListener() {
                        @Override
                        public void onStop (int toneId, double vol) {
                            // Если сделано прерывание - то всё равно сохраняем текущую громкость в профиль
                            newProfile.frequencyValuesRight.put(Tone.frequencies[toneId-1], vol);
                        }

                        @Override
                        public void onComplete(int toneId, double vol) {
                            // Записывает данные по громкости в профиль
                            newProfile.frequencyValuesRight.put(Tone.frequencies[toneId-1], vol);

                            // Выполняет запуск этого же обработчика для следующего кружка
                            view.post(new Runnable() {
                                @Override
                                public void run () {
                                    onClickListener.onClick(view);
                                }
                            });
                        }
                    });
                }
            }
        };

        startBtn = (Button) v.findViewById(R.id.startBtn);
        startBtn.setOnClickListener(onClickListener);

        pressBtn = (Button) v.findViewById(R.id.pressBtn);
        pressBtn.setOnClickListener(onClickListener);

        mButtonBackFreq = (Button)v.findViewById(R.id.btn_back_frequency);
        mButtonBackFreq.setVisibility(View.INVISIBLE);
        mButtonBackFreq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            // Если текущий кружок воспроизводит тон - то останавливаем
            if (currentFcv != null && currentFcv.isPlaying()) {
            currentFcv.stopTone();
    }

            // With currentNum 2 the previous circle is the first one, so after stepping back there
            // is no earlier circle to return to.
            if(currentNum ==2)
            {
                mButtonBackFreq.setVisibility(View.INVISIBLE);
            }
            currentFcv.setIsPrevious(500);
                // Делаем предыдущий кружок активным
                fcvList.get(currentNum - 2).setIsActive(500);


            slideImageBack();
            // Возвращаемся к предыдущему кружку

            currentNum--;


            // В контексте кружка - запускаем воспроизведение тона по текущей частоте
            currentFcv=  fcvList.get(currentNum-1);
            currentFcv.startTone(null, currentNum, new Tone.OnToneListener() {

                @Override
                public void onStop (int toneId, double vol) {
                    // Если сделано прерывание - то всё равно сохраняем текущую громкость в профиль
                    newProfile.frequencyValuesRight.put(Tone.frequencies[toneId-1], vol);
                }

                @Override
                public void onComplete(int toneId, double vol) {
                    // Записывает данные по громкости в профиль
                    newProfile.frequencyValuesRight.put(Tone.frequencies[toneId-1], vol);

                    // Выполняет запуск основного обработчика для следующего кружка
                    v.post(new Runnable() {
                        @Override
                        public void run () {
                            // Completion goes through the main handler, so the test continues
                            // forward from the replayed circle.
                            onClickListener.onClick(v);
                        }
                    });
                }
            });

        }
        });


        return v;
    }


    /**
     * Returns RelativeLayout containing right ear with waves arrows.
     *
     */
    @Override
    protected RelativeLayout getSliderFragment () {
        // Inflates the slider element's root
        RelativeLayout sliderFragment = (RelativeLayout) ((LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ht_process_flipper_item_right, null, false);

        headsetImage = (ImageView) sliderFragment.findViewById(R.id.headsetImage);
        waveImage = (ImageView) sliderFragment.findViewById(R.id.waveImage);
        waveGradientImage = (ImageView) sliderFragment.findViewById(R.id.waveGradientImage);
        waveMainRoot = (RelativeLayout) sliderFragment.findViewById(R.id.waveMainRoot);
        waveRoot = (RelativeLayout) sliderFragment.findViewById(R.id.waveRoot);

        headsetImage.setImageResource(R.drawable.headset_test_right);

        // Получаем все необходимые параметры для конфигурирования view
        waveMainRootParams = (RelativeLayout.LayoutParams) waveMainRoot.getLayoutParams();
        waveRootParams = (RelativeLayout.LayoutParams) waveRoot.getLayoutParams();
        waveImageParams = (RelativeLayout.LayoutParams) waveImage.getLayoutParams();
        waveGradientImageParams = (RelativeLayout.LayoutParams) waveGradientImage.getLayoutParams();

        // enlarge right ear and waves width in LayoutParams
        waveMainRootParams.width = headsetRootWidth;
        // Wave offsets and widths scale with headsetRootWidth, so the ear graphic keeps its
        // proportions on any screen width.
        waveRootParams.rightMargin = headsetRootWidth / 22;
        waveMainRootParams.leftMargin = screenWidth / 5;
        waveImageParams.width = headsetRootWidth / 2;

        // Set updated params
        waveMainRoot.setLayoutParams(waveMainRootParams);
        waveImage.setLayoutParams(waveImageParams);
        waveRoot.setLayoutParams(waveRootParams);
        waveMainRoot.setLayoutParams(waveMainRootParams);
        // Устанавливаем параметры анимации ( то есть размер тени)
        waveGradientImageParams.width = (headsetRootWidth * 3 / 5) * 174 / 370;
        waveGradientImage.setLayoutParams(waveGradientImageParams);
        // The params are read again so that the bottom margin and width are added to the values
        // already set above.
        waveRootParams = (RelativeLayout.LayoutParams) waveRoot.getLayoutParams();
        waveRootParams.bottomMargin = headsetRootWidth / 20;
        waveRootParams.width = headsetRootWidth / 2;
        waveRoot.setLayoutParams(waveRootParams);

        // if isTesting - the waves are animated
        if (isTesting) {
            startWaveAnimation();
        }

        sliderFragment.setId(R.id.sliderFragment);

        return sliderFragment;
    }


    /**
     * Запуск волнистой анимации
     */
    @Override
    public void startWaveAnimation () {
        // Видимый
        waveRoot.setVisibility(View.VISIBLE);
        // Параметры градиента волны
        final RelativeLayout.LayoutParams waveImageParamsAnim = (RelativeLayout.LayoutParams) waveGradientImage.getLayoutParams();

        // Запуск анимации сдвига градиента по оси x
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(waveImageParams.width - waveGradientImageParams.width, 0);
        waveAnimator = animator;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate (ValueAnimator animation) {
                waveImageParamsAnim.leftMargin = (Integer) animation.getAnimatedValue();
                waveGradientImage.requestLayout();
            }
        });
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(1200L);
        animator.start();
    }

    /**
     * Остановка волновой анимации
     */
    @Override
    public void stopWaveAnimation () {
        // Hides the waves and cancels the infinite animator.
        waveRoot.setVisibility(View.GONE);
        if (waveAnimator != null) {
            waveAnimator.cancel();
            waveAnimator = null;
        }
    }

    @Override
    public void onDestroyView () {
        if (waveAnimator != null) {
            waveAnimator.cancel();
            waveAnimator = null;
        }
        super.onDestroyView();
    }
}
