package pyramide9.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

import pyramide9.objects.Node;
import pyramide9.objects.NodeContainer;

/**
 * Loads nodes from YAML files. A path ending in "*" reads every file of that folder whose extension
 * is wildcardFileExtension, in name order. Each document of a file goes to parseYaml, except a
 * document holding only "globals", which sets the file-wide globals for the documents after it.
 */
public class NodeLoader<T extends Node> {
	public String path;
	public String wildcardFileExtension = "yml";
	public NodeContainer<T> results = new NodeContainer<>();
	public YamlAccessor ya;
	protected String entityCode;
	protected String entityName;
	protected String entityDescription;
	protected int entityRating;
	/** The "globals" map of the file being read, or null. */
	protected Map globals;

	public NodeLoader(String fromPath) {
		this(fromPath, null);
	}

	public NodeLoader(String fromPath, TextureAtlas atlas) {
		path = fromPath;
		ya = new YamlAccessor(atlas);
	}

	public NodeContainer<T> load() {
		if (path.endsWith("*")) {
			FileHandle[] files = Gdx.files.internal(path.substring(0, path.length() - 1)).list();
			// Sorted by name so the files load in the same order on every run, whatever order the
			// file system lists them in.
			Arrays.sort(files, Comparator.comparing(FileHandle::name));
			for (FileHandle file : files)
				if (file.extension().equals(wildcardFileExtension)) loadFile(file);
		} else loadFile(Gdx.files.internal(path));
		return results;
	}

	protected void loadFile(FileHandle file) {
		// Set before any document is parsed, so it names the file those documents come from.
		ya.lastFile = file.nameWithoutExtension();
		// Globals belong to one file. Resetting them keeps one file's globals from applying to the
		// next.
		globals = null;
		for (Object doc : new Yaml().loadAll(file.readString("UTF-8"))) {
			// Empty documents, such as the one between two adjacent "---" markers, are skipped.
			if (doc == null) continue;
			Map map = (Map) doc;
			// Only a document whose single key is "globals" counts, and it applies only to the
			// documents after it. A document with more keys is parsed as an ordinary entry.
			if (map.size() == 1 && map.containsKey("globals")) globals = (Map) map.get("globals");
			else parseYaml(doc);
		}
	}

	/** Points ya at the document and reads the base keys code, name, description and rating. */
	protected void parseYaml(Object o) {
		ya.setNextYamlNode(o);
		// A missing code leaves null, and the name then falls back to null too.
		entityCode = ya.getString("code");
		entityName = ya.hasKey("name") ? ya.getString("name") : entityCode;
		entityDescription = ya.hasKey("description") ? ya.getString("description") : "";
		entityRating = ya.hasKey("rating") ? ya.getInteger("rating") : 0;
	}

	/** Registers the custom fields declared under "definitions: {int: [..], string: [..]}". */
	protected void parseDefinitions(NodeContainer<?> container) {
		if (!ya.hasKey("definitions")) return;
		Map definitions = ya.getMap("definitions");
		// Each of "int" and "string" may be a list, a single name, or absent.
		for (Object code : YamlAccessor.asList(definitions.get("int"))) container.addCustomValueInt(code.toString());
		for (Object code : YamlAccessor.asList(definitions.get("string"))) container.addCustomValueString(code.toString());
	}

	/** Typed access to the keys of the current YAML document. */
	public static class YamlAccessor {
		public TextureAtlas atlas;
		/** Name, without extension, of the file being read. */
		public String lastFile;
		/** Filled by getList. */
		public List list;
		private Map node;

		public YamlAccessor(TextureAtlas setAtlas) {
			atlas = setAtlas;
		}

		/** A list as is, a single value as a list of one, null as an empty list. */
		static List asList(Object value) {
			if (value == null) return Collections.emptyList();
			return value instanceof List ? (List) value : Collections.singletonList(value);
		}

		public void setNextYamlNode(Object o) {
			node = (Map) o;
		}

		public boolean hasKey(String key) {
			return node.containsKey(key);
		}

		public String getString(String key) {
			Object value = node.get(key);
			return value == null ? null : value.toString();
		}

		public int getInteger(String key) {
			Object value = node.get(key);
			// Accepts a YAML number or numeric text such as " 12 ". The key must be present.
			return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
		}

		public float getFloat(String key) {
			Object value = node.get(key);
			return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString().trim());
		}

		public boolean getBoolean(String key) {
			Object value = node.get(key);
			// Any text other than "true" (in any case) reads as false.
			return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString().trim());
		}

		public Map getMap(String key) {
			return (Map) node.get(key);
		}

		public List getList(String key) {
			// Also kept in the list field for later reads.
			list = asList(node.get(key));
			return list;
		}

		/** The atlas region of that name, or null. */
		public AtlasRegion region(String name) {
			// Needs an atlas. A missing region gives null, not an error.
			return atlas.findRegion(name);
		}

		/** The atlas region named by the value of key. */
		public AtlasRegion getImage(String key) {
			AtlasRegion result = region(getString(key));
			// Logs the unknown image but still returns null.
			if (result == null) Gdx.app.error("error", "Unknown image: " + getString(key));
			return result;
		}

		/** Splits the named atlas region into columns x rows frames, row by row. */
		public Animation getAnimation(String imageName, int columns, int rows, float frameDuration) {
			AtlasRegion sheet = region(imageName);
			if (sheet == null) throw new IllegalArgumentException("Unknown animation image: " + imageName);
			Array<TextureRegion> frames = new Array<>();
			// Each frame is the sheet size divided evenly; for example, a 128x64 sheet with 4
			// columns and 2 rows gives 32x32 frames. Leftover pixels are dropped.
			for (TextureRegion[] row : sheet.split(sheet.getRegionWidth() / columns, sheet.getRegionHeight() / rows))
				frames.addAll(row);
			return new Animation(frameDuration, frames);
		}
	}
}
