package com.evnovio.petralex.fragments;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnovio.petralex.R;
import com.evnovio.petralex.lib.sound.Tone;

/**
 * Виджет для отображения прогресса тестирования. То есть это кружок с номером частоты,
 * который при тестировании становится активным (увеличивается) или предыдущим (уменьшается).
 */
public class FrequencyCircleView extends LinearLayout {
    private GradientDrawable shape = new GradientDrawable();
    /**
     * Флаг активности кружочка, то есть это значит что текущий кружочек сейчас тестируется и значит всплывает на передний план
     * с бОльшим размером. А предыдущие кружочки отображаются меньше.
     */
    private boolean isActive = false;
    /**
     * Флаг того что в текущий момент в этом кружочке звучит тон
     */
    private boolean isPlaying = false;
    /**
     * Внутри кружочка есть текст с цифрой - номером кружочка.
     */
    private TextView textView;
    private int number = 0;
    /**
     * Тон который проигрывается сейчас в кружочке
     */
    public Tone tone;
    /**
     * Частота текущего кружочка, с нею проигрывается тон.
     */
    private double frequencyValue;


    public FrequencyCircleView (Context context, int number, double frequencyValue) {
        super(context);

        this.number = number;
        this.frequencyValue = frequencyValue;

        init(context);
    }


    /**
     * Инициализация элементов.
     * Размеры кругов и их отступы.
     */
    private void init (Context ctx) {
        // A corner radius far larger than the view size turns the background into a circle.
        shape.setCornerRadius(500);

        int activeSize = getResources().getDimensionPixelSize(R.dimen.ht_frequency_active_size);
        // The outer frame always has the active size, so growing the inner circle does not shift
        // its neighbours in the row.
        setLayoutParams(new LayoutParams(activeSize, activeSize));
        setGravity(Gravity.CENTER);

        textView = new TextView(ctx);

        LayoutParams params = new LayoutParams(
              getResources().getDimensionPixelSize(R.dimen.ht_frequency_size),
              getResources().getDimensionPixelSize(R.dimen.ht_frequency_size)
        );
        int margin = getResources().getDimensionPixelSize(R.dimen.ht_frequency_margin);
        params.setMargins(margin, margin, margin, margin);

        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);

        textView.setBackgroundResource(R.drawable.test_dot);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ht_frequency_text_size));
        textView.setTextColor(getResources().getColor(R.color.std_bg_blue));
        textView.setText(String.valueOf(number));

        // Добавляем текст в фрейм (LinearLayout)
        addView(textView);
    }


    /**
     * Установка статуса кружка как активного.
     * Анимирует цвет фона и увеличивает размер кружка.
     * @param duration Сколько длится анимация
     */
    public void setIsActive (int duration) {
        isActive = true;

        // Переход от обычного цвета к активному
        int startColor = getResources().getColor(R.color.ht_process_frequency_bg_color);
        int color = getResources().getColor(R.color.ht_process_frequency_bg_active_color);
        // The target property "background" only feeds the animator; the update listener applies
        // the colour through the shared shape.
        ValueAnimator colorAnimation = ObjectAnimator.ofInt(textView, "background", startColor, color);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate (ValueAnimator animator) {
                // One GradientDrawable instance is recoloured on every frame instead of creating a
                // new drawable.
                shape.setColor((int) animator.getAnimatedValue());
                textView.setBackground(shape);
            }
        });
        // Сколько длится
        colorAnimation.setDuration(duration);
        colorAnimation.setEvaluator(new ArgbEvaluator());
        // Запускаем анимацию как есть
        colorAnimation.start();

        // Увеличивает размеры
        zoom(duration);
    }


    /**
     * Установка статуса кружка не активным, то есть когда он уже был пройден и больше не является текущим.
     * @param duration Длительность анимации перехода
     */
    public void setIsPrevious (int duration) {
        // То есть теперь он уже неактивен
        isActive = false;

        // Переход от активного цвета к обычному
        int startColor = getResources().getColor(R.color.ht_process_frequency_bg_active_color);
        int color = getResources().getColor(R.color.ht_process_frequency_bg_color);
        ValueAnimator colorAnimation = ObjectAnimator.ofInt(textView, "background", startColor, color);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate (ValueAnimator animator) {
                shape.setColor((int) animator.getAnimatedValue());
                textView.setBackground(shape);
            }
        });

        colorAnimation.setDuration(duration);
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.start();

        // Уменьшает размеры
        zoom(duration);
    }

    /**
     * Увеличение кружка для активного и уменьшение для неактивного
     * @param duration Длительность анимации
     */
    private void zoom (int duration) {
        // The direction follows isActive, so setIsActive and setIsPrevious must set the flag
        // before calling zoom.
        int activeSize = getResources().getDimensionPixelSize(R.dimen.ht_frequency_active_size);
        int size = getResources().getDimensionPixelSize(R.dimen.ht_frequency_size);

        int startValue, endValue;
        if (isActive()) {
            startValue = size;
            endValue = activeSize;
        } else {
            startValue = activeSize;
            endValue = size;
        }

        AnimatorSet setOfAnimators = new AnimatorSet();

        // touching textView width attr:
        ValueAnimator widthAnimator = ObjectAnimator.ofInt(textView, "width", startValue, endValue);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate (ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                // LayoutParams are changed directly and requestLayout is called because the parent
                // sizes the child from its params.
                textView.getLayoutParams().width = value;
                textView.requestLayout();
            }
        });

        ValueAnimator heightAnimator = ObjectAnimator.ofInt(textView, "height", startValue, endValue);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate (ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                textView.getLayoutParams().height = value;
                textView.requestLayout();
            }
        });

        // The final text size is set right away; the font size animator then runs from the old
        // size to this one.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, isActive ? getResources().getDimension(R.dimen.ht_frequency_active_text_size) : getResources().getDimension(R.dimen.ht_frequency_text_size));

        float currentTextSize;
        float newTextSize;
        if (isActive()) {
            currentTextSize = getResources().getDimension(R.dimen.ht_frequency_text_size);
            newTextSize = getResources().getDimension(R.dimen.ht_frequency_active_text_size);
        } else {
            currentTextSize = getResources().getDimension(R.dimen.ht_frequency_active_text_size);
            newTextSize = getResources().getDimension(R.dimen.ht_frequency_text_size);
        }

        // Анимация размера шрифта
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        ValueAnimator fontSizeAnimator = ObjectAnimator.ofFloat(textView, "textSize", currentTextSize / scaledDensity, newTextSize / scaledDensity);

        setOfAnimators.playTogether(fontSizeAnimator, heightAnimator, widthAnimator);
        // Duration 0 applies the final size at once, as used for the first circle at creation.
        setOfAnimators.setDuration(duration);
        setOfAnimators.start();
    }

    /**
     * Вернет информацию о том что сейчас кружок активен и тестируется или уже все
     * @return Да или нет - активен или нет
     */
    public boolean isActive () {
        return isActive;
    }

    /**
     * Проигрывает тон на частоте этого кружка
     */
    public void startTone(Tone.Ear ear, int freId,  final Tone.OnToneListener callback) {
        // Frequency must be positive; the constructor sets it, so a value of 0 or below means the
        // circle was built with a bad frequency.
        if (frequencyValue <= 0.0) {
            throw new IllegalStateException("Set frequency value!");
        }

        // A new Tone is created on every start; the previous one is not stopped here, so callers
        // stop it first.
        tone = new Tone(freId);
        tone.setListener(callback);
        isPlaying = true;
        tone.playSound(frequencyValue, ear);
    }

    public void stopTone () {
        if (tone != null) {
            // isPlaying is cleared even when no tone exists, so the flag stays false after any
            // stop call.
            tone.stop();
        }

        isPlaying = false;
    }

    public void interruptTone () {
        if (tone != null) {
            tone.interrupt();
        }

        isPlaying = false;
    }


    public boolean isPlaying () {
        return isPlaying;
    }
}
