package com.evdenor.www.util;

import static com.evdenor.www.Catalogue.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.evdenor.www.Catalogue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** List pictures through ImageLoader, and AsyncImageTask with its default_download fallback. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ImageView view = new ImageView(context);

    @Before
    public void serverUp() throws Exception {
        Catalogue.up();
    }

    private int shownWidth() {
        BitmapDrawable drawable = (BitmapDrawable) view.getDrawable();
        Bitmap bitmap = drawable == null ? null : drawable.getBitmap();
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Test
    public void aRecycledViewShowsThePictureOfTheLastUrlItWasGiven() throws Exception {
        ImageLoader loader = new ImageLoader(context);
        loader.DisplayImage("http://images.example:8080/pics/product.png", view);
        loader.DisplayImage("http://images.example:8080/pics/sort.png", view);
        waitFor(() -> shownWidth() == 32);
        // The first picture, 48 wide, comes in too, but the row has moved on.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(32, shownWidth());
    }

    @Test
    public void asyncImageTaskShowsThePictureOrItsDefault() throws Exception {
        new AsyncImageTask(view, context).execute("http://images.example:8080/pics/product.png");
        waitFor(() -> shownWidth() == 48 && view.getDrawable().getIntrinsicHeight() == 32);

        new AsyncImageTask(view, context).execute("http://images.example:8080/pics/missing.png");
        waitFor(() -> view.getDrawable().getIntrinsicHeight() == 48);
        assertEquals(48, shownWidth());
    }
}
