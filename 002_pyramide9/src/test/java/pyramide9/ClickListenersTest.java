/*
 * Tests the click listeners by firing a ChangeEvent straight at plain scene2d actors, with no
 * stage or input. They then check the effects on lists, containers, an inventory, visibility and
 * Groovy bindings. Gdx.app is replaced by a dynamic proxy that writes each called method name into
 * the shared calls buffer. That lets the quit and log listeners be seen without a running
 * application. The buffer is static and lives across tests, so the test that reads it clears it
 * first.
 */
package pyramide9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import pyramide9.datamodel.Slot;
import pyramide9.datamodel.items.Inventory;
import pyramide9.datamodel.items.Item;
import pyramide9.datamodel.items.ItemInfo;
import pyramide9.listeners.onclick.AddRemoveToListListener;
import pyramide9.listeners.onclick.AddToContainerListener;
import pyramide9.listeners.onclick.AddToListListener;
import pyramide9.listeners.onclick.ClickLogListener;
import pyramide9.listeners.onclick.GroovyContextSetListener;
import pyramide9.listeners.onclick.GroovyScriptListener;
import pyramide9.listeners.onclick.InvokeListener;
import pyramide9.listeners.onclick.ProcessSubControllerListener;
import pyramide9.listeners.onclick.ProcessSubmodelListener;
import pyramide9.listeners.onclick.QuitListener;
import pyramide9.listeners.onclick.RecalculateOnClick;
import pyramide9.listeners.onclick.RemoveFromListListener;
import pyramide9.listeners.onclick.RemoveItemListener;
import pyramide9.listeners.onclick.VisibilityListener;
import pyramide9.objects.DataNode;
import pyramide9.objects.NodeContainer;
import pyramide9.objects.groovy.GroovyPyramideScript;
import pyramide9.processors.groovy.GroovyProcessor;

/** The click listeners of listeners.onclick, fired on a plain scene2d Actor as a button would. */
public class ClickListenersTest {
	/** The calls made on Gdx.app, and by the test's own listeners. */
	private static final StringBuilder calls = new StringBuilder();

	@BeforeClass
	public static void gdx() {
		// Installed once before any test runs. The handler appends the method name and a space for
		// every Application call.
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
				new Class[] { Application.class }, (proxy, method, args) -> calls.append(method.getName() + " "));
	}

	/**
	 * Sets only the code, which is enough for container.getByCode to find the node.
	 */
	private static DataNode node(String code) {
		DataNode node = new DataNode();
		node.code = code;
		return node;
	}

	/**
	 * A ChangeEvent is the event a scene2d button fires when clicked, so firing it here stands in
	 * for a real click.
	 */
	private static void click(Actor button) {
		button.fire(new ChangeEvent());
	}

	@Test
	public void listAndContainerListenersAddAndRemoveTheirEntityOrTheSlotsValueOfTheClick() {
		DataNode a = node("a"), b = node("b");
		ArrayList<DataNode> toggled = new ArrayList<>(), added = new ArrayList<>(), kept = new ArrayList<>(Arrays.asList(a, b));
		NodeContainer<DataNode> container = new NodeContainer<>();
		Slot<DataNode> slot = new Slot<>(a);
		Actor button = new Actor();
		button.addListener(new AddRemoveToListListener<>(toggled, a));
		button.addListener(new AddToContainerListener<>(container, a));
		button.addListener(new AddToListListener<>(added, slot));
		button.addListener(new RemoveFromListListener<>(kept, slot));

		// The first click sees slot = a. The toggle list gains a, the container gains a, added
		// gains a, and kept loses a, leaving [b].
		click(button);
		assertEquals(Arrays.asList(a), toggled);
		assertEquals(a, container.getByCode("a"));
		assertEquals(Arrays.asList(b), kept);
		// Changing the slot shows that the slot listeners read its value on each click, while the
		// toggle listener keeps its fixed entity. On the second click a is toggled out, b is
		// added, and b is removed from kept.
		slot.value = b;
		click(button);
		assertTrue(toggled.isEmpty());
		assertEquals(Arrays.asList(a, b), added);
		assertTrue(kept.isEmpty());

		ItemInfo medkit = new ItemInfo();
		medkit.code = "medkit";
		medkit.ID = 1;
		Inventory inventory = new Inventory(new NodeContainer<ItemInfo>());
		// The item starts at amount 2. The first click removes one unit, and the second click
		// removes the last, so the inventory no longer holds the medkit code.
		Item item = new Item(medkit, 2);
		inventory.passItem(item);
		Actor use = new Actor();
		use.addListener(new RemoveItemListener(inventory, item));
		click(use);
		assertEquals(1, item.amount);
		click(use);
		assertFalse(inventory.hasItemByCode("medkit"));
	}

	@Test
	public void aClickInvokesRecalculatesProcessesTogglesVisibilityLogsAndQuits() {
		Actor panel = new Actor(), shown = new Actor();
		Actor button = new Actor();
		button.addListener(new InvokeListener(() -> calls.append("invoke ")));
		button.addListener(new RecalculateOnClick(() -> calls.append("recalculate ")));
		button.addListener(new ProcessSubmodelListener(() -> calls.append("process ")));
		button.addListener(new ProcessSubControllerListener(() -> calls.append("subcontroller ")));
		button.addListener(new VisibilityListener(panel));
		// Actors start visible. The panel listener toggles it, while the shown listener, with its
		// flag set, only ever makes its actor visible.
		button.addListener(new VisibilityListener(shown, true));
		button.addListener(new ClickLogListener());
		button.addListener(new QuitListener());
		shown.setVisible(false);

		calls.setLength(0);
		click(button);
		// The expected text follows the order the listeners were added and ends with the Gdx.app
		// calls recorded by the proxy.
		assertEquals("invoke recalculate process subcontroller log log exit ", calls.toString());
		assertFalse(panel.isVisible());
		assertTrue(shown.isVisible());
		click(button);
		assertTrue(panel.isVisible() && shown.isVisible());
	}

	@Test
	public void groovyListenersRunTheirScriptWithTheElementOrWithTheContextSetByAClick() {
		List<String> element = new ArrayList<>(), target = new ArrayList<>();
		Actor button = new Actor();
		button.addListener(new GroovyScriptListener("element << 'clicked'", element));
		GroovyProcessor processor = new GroovyProcessor();
		// The context listener is added before the script listener, so the list is bound as target
		// before the script runs on each click.
		button.addListener(new GroovyContextSetListener<>(processor, target, "target"));
		button.addListener(new GroovyScriptListener(processor, new GroovyPyramideScript("target << 'ran ' + target.size()")));

		click(button);
		click(button);
		assertEquals(Arrays.asList("clicked", "clicked"), element);
		// The script reads the list size before appending. The first run sees 0 and the second
		// sees 1.
		assertEquals(Arrays.asList("ran 0", "ran 1"), target);
	}
}
