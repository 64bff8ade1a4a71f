/*
 * Node wrapper around a scene2d actor that carries either a numeric ID or a code, plus flags for
 * whether the actor shows text, an image or both. Images are looked up by name in the shared atlas
 * held by Pylon.INSTANCE. Listeners can be attached as effects built from a state name or as
 * action events.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import pyramide9.objects.Node;
import pyramide9.objects.PyramideEffect;
import pyramide9.preui.processors.Pylon;
import pyramide9.slick2d.util.Log;

public class PyramideActor extends Node {
	public Actor actor;

	public boolean hasText;
	public boolean hasImage;

	public PyramideActor(Actor setActor, int setID) {
		super();
		ID = setID;
		actor = setActor;
	}

	/**
	 * Leaves hasText and hasImage false, so setImage treats this actor as an ImageButton.
	 */
	public PyramideActor(Actor actor) {
		this.actor = actor;
	}

	public PyramideActor(ImageButton imageButton) {
		hasImage = true;
		hasText = false;
		actor = imageButton;
	}

	public PyramideActor(TextButton textButton) {
		hasImage = false;
		hasText = true;
		actor = textButton;
	}

	public PyramideActor(ImageTextButton imageTextButton) {
		hasImage = true;
		hasText = true;
		actor = imageTextButton;
	}

	public PyramideActor(Actor setActor, String setIDCode) {
		super();
		actor = setActor;
		code = setIDCode;
	}

	public TextureAtlas.AtlasRegion getRegion(String byCode) {
		return Pylon.INSTANCE.atlas.findRegion(byCode);
	}

	public TextureRegionDrawable getDrawable(String byCode) {
		return new TextureRegionDrawable(Pylon.INSTANCE.atlas.findRegion(byCode));
	}

	/**
	 * Chooses the cast by hasText: without text the actor must be an ImageButton, and with text an
	 * ImageTextButton; any other actor type fails with a ClassCastException.
	 */
	public void setImage(String byCode) {
		if (Pylon.INSTANCE.atlas == null) {
			Log.error("Atlas is not set");
		}
		if (actor == null) {
			Log.error("Actor is not set");
		}
		if (!hasText) {
			((ImageButton) actor).getStyle().imageUp = getDrawable(byCode);
		} else {
			((ImageTextButton) actor).getStyle().imageUp = getDrawable(byCode);
		}
	}

	public void addPayload(String toState) {
		PyramideEffect effect = new PyramideEffect(toState);
		actor.addListener(effect);
	}

	public void addPayload(PyramideEffect effect) {
		actor.addListener(effect);
	}


	public void addEvent(String setAction) {
		actor.addListener(new PyramideEvent(setAction));
	}

	/**
	 * Stores an action name and reports every event it receives as handled by returning true.
	 */
	public class PyramideEvent implements EventListener {
		public String action;

		public PyramideEvent(String action) {
			this.action = action;
		}


		@Override
		public boolean handle(Event event) {
			return true;
		}
	}
}
