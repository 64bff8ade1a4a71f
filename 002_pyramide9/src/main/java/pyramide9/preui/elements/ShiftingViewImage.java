package pyramide9.preui.elements;

import pyramide9.dataview.ShiftingViewInfo;
import pyramide9.dataview.ViewInfo;

// permits the display of images that "change" every so often
public class ShiftingViewImage extends PyramideImage {

    public ShiftingViewInfo info;
    private float timeToChangeFrame; // subtract time from this every single frame
    public ViewInfo currentFrame; // current frame shown to the user  
    private ViewInfo nextFrame; // prepared frame to show next
    private int currentIndex;

    /**
     * Needs at least two frames: reset reads index 1, so a single-frame info throws here.
     */
    public ShiftingViewImage(ShiftingViewInfo info) {
        super(info.frames.get(0).image);
        this.info = info;
        this.timeToChangeFrame = info.frameDelay; // init the trigger event - wait (frameDelay) sec before the first change
        reset();
    }

    public void update(float delta) {
        timeToChangeFrame -= delta;
        if (timeToChangeFrame <= 0) { // time to load up next frame
            // Carries the overshoot into the next delay, so a slow frame shortens the following
            // wait instead of drifting; one long delta still advances only one frame per call.
            timeToChangeFrame = info.frameDelay + timeToChangeFrame; // continue this multi-frame series in realtime (catch up)
            // first, copy next frame to actual frame
            currentFrame = nextFrame;
            this.setImage(currentFrame.drawableImage);
            // Wraps to 0 after the last frame, so the sequence loops forever.
            currentIndex = currentIndex + 1;
            if (currentIndex >= info.frames.size()) {
                currentIndex = 0;
            }
            nextFrame = info.frames.get(currentIndex);
        }

    }

    /**
     * Called from the constructor, hence final; it does not reset the countdown timer.
     */
    public final void reset() {
        currentIndex = 1; // index of the prepared next frame, as update keeps it
        currentFrame = info.frames.get(0);
        nextFrame = info.frames.get(1); // prepare second image
        this.setImage(info.frames.get(0).drawableImage);
    }

}
