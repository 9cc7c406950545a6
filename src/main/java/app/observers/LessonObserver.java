/*
 * Observes two kinds of value inside LessonsActivity, chosen by the mode fixed at construction. A
 * nonzero mode expects a Boolean and acts only on TRUE. It reports a lesson finish to
 * YandexMetrica and Firebase Analytics, advances lessonIndex and calls completeLessonAndAdvance.
 * It then tries to start TestSoundActivity with four random items from the current lesson. Mode 0
 * expects a List and refreshes the progress bar when the list is non-null. The finish branch ends
 * by passing FALSE to lessonFinished's k method.
 */
package app.observers;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;
import com.evnovio.belraro.gui.activities.lessons.TestSoundActivity;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.evnovio.belraro.dataBase.Lesson;

import za.s0_2;

public final class LessonObserver implements Observer {
    public final int mode;
    public final LessonsActivity activity;

    public LessonObserver(LessonsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {

        int mode = this.mode;
        LessonsActivity activity = this.activity;
        if (mode != 0) {
            Boolean bool = (Boolean) obj;
            int dec = LessonsActivity.DEFAULT_VALUE;
            s0_2.o(activity, "this$0");
            // Null and FALSE are ignored, so only TRUE runs the finish steps.
            if (bool != null && !s0_2.f(bool, Boolean.FALSE)) {
                RecordViewModel recordViewModel = activity.sharedViewModel;
                if (recordViewModel == null) {
                    s0_2.P0("sharedViewModel");
                    throw null;
                }

                // Events use a one-based number: lessonIndex 0 is reported as Lesson 1, which is
                // sent to YandexMetrica as the JSON {"Lesson":"1"}.
                int i = recordViewModel.lessonIndex + 1;
                YandexMetrica.reportEvent("ADAPT_LESSON_FINISH", "{\"Lesson\":\"" + i + "\"}");

                Bundle bundle = new Bundle();
                bundle.putString("Lesson", String.valueOf(i));
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
                s0_2.n(firebaseAnalytics, "getInstance(ExtApplication.getAppContext())");
                firebaseAnalytics.a(bundle, "ADAPT_LESSON_FINISH");

                RecordViewModel recordViewModel2 = activity.sharedViewModel;
                if (recordViewModel2 == null) {
                    s0_2.P0("sharedViewModel");
                    throw null;
                }
                // The index is raised only after both events are sent, so the events name the
                // lesson just finished, and completeLessonAndAdvance sees the new value.
                recordViewModel2.lessonIndex++;
                activity.completeLessonAndAdvance();

                Random random = new Random();
                RecordViewModel recordViewModel3 = activity.sharedViewModel;
                if (recordViewModel3 == null) {
                    s0_2.P0("sharedViewModel");
                    throw null;
                }
                Lesson lesson = recordViewModel3.lesson;
                s0_2.l(lesson);
                int length = lesson.items.length;

                // Pick up to four distinct random items that have both an image and a sound.
                ArrayList arrayList = new ArrayList();
                // arrayList holds the accepted indices, and arrayList2 and arrayList3 hold their
                // image and sound paths in the same order. arrayList4 records every distinct index
                // tried, whether kept or not.
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = new ArrayList();
                // The loop stops at four accepted items or once every index has been tried. With
                // zero items it never runs, so nextInt is never called with 0, which would throw.
                while (arrayList.size() != 4 && arrayList4.size() < length) {
                    int nextInt = random.nextInt(length);
                    // Repeated draws are skipped without being counted, so the loop keeps drawing
                    // until a new index appears.
                    if (!arrayList4.contains(nextInt)) {
                        arrayList4.add(Integer.valueOf(nextInt));
                        RecordViewModel recordViewModel4 = activity.sharedViewModel;
                        if (recordViewModel4 == null) {
                            s0_2.P0("sharedViewModel");
                            throw null;
                        }
                        Lesson lesson2 = recordViewModel4.lesson;
                        s0_2.l(lesson2);
                        String imagePath = lesson2.getImagePath(nextInt);

                        RecordViewModel recordViewModel5 = activity.sharedViewModel;
                        if (recordViewModel5 == null) {
                            s0_2.P0("sharedViewModel");
                            throw null;
                        }
                        Lesson lesson3 = recordViewModel5.lesson;
                        s0_2.l(lesson3);
                        String soundPath = lesson3.getSoundPath(nextInt);

                        // Items missing either path are marked as tried but not kept; for example,
                        // 10 items of which 3 have both paths end with three entries.
                        if (!(soundPath == null || imagePath == null)) {
                            arrayList2.add(imagePath);
                            arrayList3.add(soundPath);
                            arrayList.add(Integer.valueOf(nextInt));
                        }
                    }
                }

                Intent intent = new Intent(activity, TestSoundActivity.class);
                intent.putExtra("image_path", arrayList2);
                intent.putExtra("sound_path", arrayList3);
                // The intent is built either way but started only with exactly four items, so the
                // three-item case above launches nothing.
                if (arrayList.size() == 4) {
                    activity.startActivity(intent);
                }

                RecordViewModel viewModel = activity.sharedViewModel;
                if (viewModel != null) {
                    viewModel.lessonFinished.k(Boolean.FALSE);
                } else {
                    s0_2.P0("sharedViewModel");
                    throw null;
                }
            }
        } else {
            List list = (List) obj;
            int dec = LessonsActivity.DEFAULT_VALUE;
            s0_2.o(activity, "this$0");
            // Null lists are ignored.
            if (list != null) {
                activity.updateProgressBar();
            }
        }
    }
}
