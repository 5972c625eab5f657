package ru.weldalix.cmdb.client.admin.metainfoadmin.content;

import com.google.gwt.user.client.Command;

import ru.weldalix.cmdb.client.common.EmptyPresenter;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;
import ru.weldalix.metainfoadmin.client.common.content.FlowPresenter;
import ru.weldalix.metainfoadmin.client.dynadmin.UIContext;

/**
 * Empty flow presenter for cmdb object graphs in the admin interface.
 */
public class AdminEmptyPresenter<C extends ObjectGraph> extends EmptyPresenter<C, UIContext> implements FlowPresenter<C, UIContext>
{
	@Override
	public void addDirection(Direction direction, Command cmd)
	{
		//do nothing	
	}

	@Override
	public void removeDirection(Direction direction)
	{
		//do nothing	
	}

	@Override
	public void removeAllDirections()
	{
		//do nothing
	}

	@Override
	public void clearStyles()
	{
		//do nothing
	}
}
