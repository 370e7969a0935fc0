/*
 * Replaces the holder of the app's SurfaceView so that its render thread draws into an off-screen
 * bitmap. A test thread can block until a given number of further frames has been posted, then
 * take a copy of the last one. The render thread calls lockCanvas and then unlockCanvasAndPost.
 * Tests call nextFrame. The two sides share only the posted counter and the frame field, both
 * guarded by the holder's monitor.
 */
package com.ralvalor.wifi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.ImageReader;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's display for the app's SurfaceView under Robolectric: getHolder() hands out a holder
 * with a valid Surface whose canvas draws on a Bitmap the size of the display. Each frame that the
 * render thread posts is copied whole, so a caller never sees a frame half drawn.
 */
@Implements(SurfaceView.class)
public class DisplaySurfaceView extends ShadowSurfaceView {
	/**
	 * Created on the first getHolder call and then kept, so the app and every later caller reach
	 * the same frames.
	 */
	private Holder holder;

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		if (holder == null) {
			holder = new Holder();
		}
		return holder;
	}

	public Holder holder() {
		return (Holder) getHolder();
	}

	public static class Holder implements SurfaceHolder {
		/**
		 * Read once when the holder is built. With the tests' w480dp-h800dp-mdpi qualifiers one dp
		 * is one pixel, which gives 480 by 800.
		 */
		private final int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
		private final int height = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
		/**
		 * Only supplies a real Surface for getSurface; no drawing goes through it, and it holds at
		 * most one image.
		 */
		private final ImageReader reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
		private final Bitmap drawing = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		private Bitmap frame;
		private int posted;

		/** Waits until the render thread has posted count more frames, then returns the last. */
		public synchronized Bitmap nextFrame(int count) throws InterruptedException {
			// Counting starts from posted at the time of the call, so frames posted earlier never
			// end the wait. For example, a count of 3 with 7 already posted waits for the tenth.
			int target = posted + count;
			long end = System.currentTimeMillis() + 20000;
			while (posted < target && System.currentTimeMillis() < end) {
				// A timed wait lets the loop recheck the 20 second deadline even if no notify
				// arrives; the notifyAll in unlockCanvasAndPost wakes it sooner.
				wait(100);
			}
			if (posted < target) {
				throw new IllegalStateException("the render thread posted no frame");
			}
			return frame;
		}

		@Override
		public Canvas lockCanvas() {
			// Every lock returns a canvas on the same bitmap, so each frame is drawn over the
			// previous one and keeps whatever it does not repaint.
			return new Canvas(drawing);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			// The copy is made on the render thread once its drawing is done and before the lock
			// is taken, so a test only ever holds a snapshot that later frames cannot change.
			Bitmap copy = drawing.copy(Bitmap.Config.ARGB_8888, false);
			synchronized (this) {
				frame = copy;
				posted++;
				notifyAll();
			}
		}

		@Override
		public Surface getSurface() {
			return reader.getSurface();
		}

		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, width, height);
		}

		@Override
		public boolean isCreating() {
			return false;
		}

		@Override
		public void addCallback(Callback callback) {
		}

		@Override
		public void removeCallback(Callback callback) {
		}

		@Override
		public void setType(int type) {
		}

		@Override
		public void setFixedSize(int width, int height) {
		}

		@Override
		public void setSizeFromLayout() {
		}

		@Override
		public void setFormat(int format) {
		}

		@Override
		public void setKeepScreenOn(boolean screenOn) {
		}
	}
}
