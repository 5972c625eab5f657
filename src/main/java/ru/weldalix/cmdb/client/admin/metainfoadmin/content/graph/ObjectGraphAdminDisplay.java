package ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph;

import ru.weldalix.core.client.actionbar.ActionBarDisplay;
import ru.weldalix.metainfoadmin.client.common.content.FlowContentDisplay;

/**
 * View contract for simple form display implementation in admin front.
 * 
 */
public interface ObjectGraphAdminDisplay extends FlowContentDisplay {
	
	/**
	 * Bind all modal widgets.
	 */
	void bind();

	/**
	 * Get action bar display.
	 * 
	 * @return action bar.
	 */
	ActionBarDisplay getActionBar();
}
