package pyramide9.preui.processors;

/**
 * The view's colour source; the game's views take their colours from the skin and ask it for
 * none.
 */
public class ColourGenerator {
}
