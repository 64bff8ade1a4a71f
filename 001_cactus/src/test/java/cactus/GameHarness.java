package cactus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
/**
 * Starts the real game once per test JVM in an LWJGL window and runs test bodies on its thread.
 */
public abstract class GameHarness {
	/**
	 * Static, so the game outlives a single test class. Later classes in the same JVM reuse the
	 * running game.
	 */
	protected static Cactus game;

	@BeforeClass
	public static void startGame() throws Exception {
		if (game != null) return;
		game = new Cactus();
		game.init();
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.width = 1024;
		cfg.height = 768;
		cfg.useGL20 = false;
		// Closing the application then does not call System.exit, which would end the test JVM.
		cfg.forceExit = false;
		new LwjglApplication(game, cfg);
		waitFor(() -> game.getScreen() == game.mainMenu, 1800);
	}

	/** Runs the body on the game's thread and returns its result. */
	protected static <T> T onGame(Callable<T> body) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Throwable> error = new AtomicReference<Throwable>();
		CountDownLatch done = new CountDownLatch(1);
		// The body runs on the render thread during a coming frame.
		Gdx.app.postRunnable(() -> {
			try {
				result.set(body.call());
			} catch (Throwable t) {
				error.set(t);
			}
			done.countDown();
		});
		if (!done.await(600, TimeUnit.SECONDS)) throw new AssertionError("game thread did not answer");
		// Checked exceptions are rethrown as they are; errors such as failed assertions are
		// wrapped in an AssertionError.
		if (error.get() instanceof Exception) throw (Exception) error.get();
		if (error.get() != null) throw new AssertionError(error.get());
		return result.get();
	}

	protected static void run(Runnable body) throws Exception {
		onGame(() -> { body.run(); return null; });
	}

	/** Waits until the condition, checked on the game's thread, holds. */
	protected static void waitFor(Callable<Boolean> condition, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		// Gdx.app stays null until the application is up. Each check is a full round trip to the
		// game thread.
		while (!(Gdx.app != null && onGame(condition))) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			Thread.sleep(200);
		}
	}
}
