package pyramide9.multimedia;

import com.badlogic.gdx.Gdx;

import pyramide9.slick2d.util.Log;

/**
 * Background music: one looping track at a time, read from data/music/<track>.wav.
 */
public class Music {
	private static Music instance;
	public boolean isEnabled;
	private com.badlogic.gdx.audio.Music current;

	public static Music instance() {
		if (instance == null) instance = new Music();
		return instance;
	}

	/**
	 * Stops the previous track and loops the new one. Without an audio device (Gdx.audio null or
	 * failing) the game goes on silently.
	 */
	public void play(String track) {
		// The old track is stopped and released even when music is disabled or the new track
		// fails.
		if (current != null) {
			current.stop();
			current.dispose();
			current = null;
		}
		if (!isEnabled || Gdx.audio == null) return;
		try {
			current = Gdx.audio.newMusic(Gdx.files.internal("data/music/" + track + ".wav"));
			current.setLooping(true);
			current.play();
		} catch (RuntimeException e) {
			Log.warn("No music: " + e.getMessage());
			current = null;
		}
	}
}
