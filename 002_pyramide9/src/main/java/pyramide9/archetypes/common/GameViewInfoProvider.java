package pyramide9.archetypes.common;

import com.badlogic.gdx.scenes.scene2d.Stage;

import pyramide9.archetypes.rpg.model.RPGModelDataProvider;
import pyramide9.datamodel.creature.CreatureViewInfo;
import pyramide9.dataview.ViewInfo;
import pyramide9.mvc.views.PyramideView;
import pyramide9.objects.NodeContainer;
import pyramide9.preui.UiManager;

/**
 * The view info every view shares, loaded once on first use through PyramideView's loading
 * methods: game images (data/view-game), item images and creature images of the model.
 */
public class GameViewInfoProvider {
	private static GameViewInfoProvider instance;

	public NodeContainer<ViewInfo> gameViewInfoList;
	public NodeContainer<ViewInfo> itemViewInfoList;
	public NodeContainer<CreatureViewInfo> fullCreatureViewInfoList;

	/**
	 * The first call builds the shared instance and runs every load; later calls return the same
	 * one.
	 */
	public static GameViewInfoProvider instance() {
		if (instance == null) instance = new GameViewInfoProvider();
		return instance;
	}

	private GameViewInfoProvider() {
		RPGModelDataProvider model = RPGModelDataProvider.instance();
		// A stage-less view does the loading; its protected creature list is read from inside.
		new PyramideView((Stage) null) {
			{
				// The atlas goes in first so it is in place before the loads below run.
				atlas = UiManager.instance().atlas();
				loadGameViewInfo();
				loadItemViewInfoFromModel(model.items, true);
				loadCreatureViewInfoFromModel(model.fullCreatureList);
				// The lists are handed out from inside the initializer; the loading view itself is
				// dropped afterwards.
				GameViewInfoProvider.this.gameViewInfoList = gameViewInfoList;
				GameViewInfoProvider.this.itemViewInfoList = itemViewInfoList;
				GameViewInfoProvider.this.fullCreatureViewInfoList = fullCreatureViewInfoList;
			}
		};
	}
}
