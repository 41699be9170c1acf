// Stand-in for an unknown photo picker library's builder (not served here): starts tb.PhotoPickerActivity.
package tb;

import android.app.Activity;
import android.content.Intent;

public final class a_2 {
    private int maxCount = 9;
    private boolean showGif;

    public static a_2 a() {
        return new a_2();
    }

    public a_2 b(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** Show-camera flag: this picker has no camera, so it has no effect. */
    public a_2 d(boolean showCamera) {
        return this;
    }

    public a_2 e(boolean showGif) {
        this.showGif = showGif;
        return this;
    }

    /** Preview flag: this picker has no preview, so it has no effect. */
    public a_2 c(boolean previewEnabled) {
        return this;
    }

    public void g(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_GIF, showGif);
        activity.startActivityForResult(intent, requestCode);
    }
}
