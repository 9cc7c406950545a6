/*
 * Shows a pager of pages from adapter, plus a round thumbnail button for the video of the selected
 * lesson. It shares the RecordViewModel and host activity with the other lesson fragments.
 * pageState is registered with ObserverDispatcher using this fragment and 2. VideoPageListener
 * handles a pending restore once scrolling settles. The thumbnail is drawn only when the lesson's
 * video file exists and can be decoded; it is cropped to a centred square and masked to a circle.
 * Back and refresh reset to the lesson start, and onResume returns to viewModel.savedPosition when
 * one is stored.
 */
package app.recording;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.lifecycle.d0_2;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.observers.ObserverDispatcher;
import app.observers.RecordViewModel;
import app.observers.VideoPagerCallback;
import app.storage.VideoFiles;
import pager.PageTransformer;
import pager.ProfilePagerAdapter;
import helpers.SharedViewModels;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;

import java.io.File;

public final class VideoLessonFragment extends BaseFragment
{
    public static final int STABILITY = 0;

    /**
     * A savedPosition equal to -1 means there is no page to restore.
     */
    private static final int NO_INDEX = -1;

    public RecordViewModel viewModel;
    public VideoPagerCallback callback;
    public ProfilePagerAdapter adapter;
    public ViewPager pager;

    public ImageButton thumbButton;

    /**
     * VideoPageListener reads this flag when the pager goes idle and clears it after acting.
     */
    public boolean restorePending;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // The host must implement VideoPagerCallback, or this cast throws; later casts also need
        // it to be a LessonsActivity.
        callback = (VideoPagerCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        viewModel = (RecordViewModel) SharedViewModels.getViewModel(
                requireActivity(),
                RecordViewModel.class
        );

        viewModel.pageState.e(
                this,
                new ObserverDispatcher(this, 2)
        );
    }

    @Override
    public void setupToolbar()
    {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    )
    {
        View root = inflater.inflate(
                R.layout.belraro_recording_page_video,
                container,
                false
        );

        pager = root.findViewById(R.id.viewpager);
        pager.setPageTransformer(false, new PageTransformer());
        // ViewPager keeps up to four pages on each side of the current one alive.
        pager.setOffscreenPageLimit(4);
        pager.setAdapter(adapter);

        pager.addOnPageChangeListener(new VideoPageListener(this));

        thumbButton = root.findViewById(R.id.video_thumb_button);
        // The click listener is built with this fragment and 10.
        thumbButton.setOnClickListener(new com.google.android.material.datepicker.l_2(this, 10));

        d0_2 videoCache = VideoFiles.videoCache;
        // Video files are numbered from 1, so lessonIndex 0 looks up pathFor(1).
        String path = VideoFiles.pathFor(viewModel.lessonIndex + 1);
        File file = new File(path);
        // Without a file, the button keeps the image it was inflated with.
        if (file.exists()) {
            ImageView videoThumbButton = thumbButton;
            assert videoThumbButton != null;

            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(
                    VideoFiles.pathFor(viewModel.lessonIndex + 1),
                    MediaStore.Video.Thumbnails.MINI_KIND
            );

            // createVideoThumbnail returns null when it cannot get a frame; the view is then
            // returned with the button unchanged.
            if (thumb == null) {
                return root;
            }

            int thumbWidth = thumb.getWidth();
            int thumbHeight = thumb.getHeight();

            // square canvas, the frame is clipped to a circle
            Bitmap output = Bitmap.createBitmap(
                    thumbWidth,
                    thumbWidth,
                    Bitmap.Config.ARGB_8888
            );

            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();

            paint.setAntiAlias(true);
            // Clearing to fully transparent means everything outside the circle stays see-through.
            canvas.drawARGB(0, 0, 0, 0);

            // Only the circle's coverage matters here, because SRC_IN keeps just the areas the
            // circle painted; the grey itself never shows.
            paint.setColor(0xFF424242);
            canvas.drawCircle(
                    (float) (thumbWidth / 2),
                    (float) (thumbWidth / 2),
                    (float) (thumb.getWidth() / 2),
                    paint
            );

            // SRC_IN draws the thumbnail only where the circle was drawn, which clips it to a
            // disc.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // The negative offset centres a tall frame vertically. For example, 96x128 gives -16,
            // so rows 16 to 111 show. For a wide frame such as 128x96, the offset is +16, and the
            // disc's top and bottom edges stay transparent.
            canvas.drawBitmap(
                    thumb,
                    0.0F,
                    -((float) ((thumbHeight - thumbWidth) / 2)),
                    paint
            );

            videoThumbButton.setImageBitmap(output);
        }

        return root;
    }

    @Override
    public boolean consumesBackPress()
    {
        ((LessonsActivity) callback).resetToLessonStart();
        return true;
    }

    @Override
    public void onRefresh()
    {
        ((LessonsActivity) callback).resetToLessonStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Example: if savedPosition is 3, the pager moves to page 3; if it is -1, the pager keeps
        // its current page.
        if (viewModel.savedPosition != NO_INDEX) {
            pager.setCurrentItem(viewModel.savedPosition);
        }
    }
}
