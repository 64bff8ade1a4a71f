package pyramide9.mvc;

import com.badlogic.gdx.assets.AssetManager;

/**
 * Something whose assets are queued on one shared AssetManager before it is used.
 */
public interface AssetWanter {
	/**
	 * Only queues the assets. They are not ready until onAssetsLoaded.
	 */
	void queueAssets(AssetManager assets);

	/** Called once everything queued has finished loading. */
	void onAssetsLoaded(AssetManager assets);
}
