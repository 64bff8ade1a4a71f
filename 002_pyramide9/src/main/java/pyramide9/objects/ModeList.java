package pyramide9.objects;

import java.util.ArrayList;

/**
 * The mode names a model or an AI brain can be in.
 */
public class ModeList extends ArrayList<String> {
}
