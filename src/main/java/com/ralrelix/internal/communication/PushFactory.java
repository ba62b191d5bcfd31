/*
 * Builds Push objects whose pushType follows the communication type, set through a PropertySetter
 * for Push.
 */
package com.ralrelix.internal.communication;

import com.ralrelix.android.Push;
import com.ralrelix.internal.util.PropertySetter;

public final class PushFactory {
	
	
	static final PropertySetter<Push> pushSetter = new PropertySetter<Push>(Push.class);

	
	public static Push createPush(final InternalCommunication.CommunicationType pushType){		
		Push push = new Push();
		
		// INSTANT_PUSH maps to INSTANT and TIME_TRIGGERED to TIME_TRIGGERED; any other type, null
		// included, returns a Push with pushType left unset.
		if (pushType == InternalCommunication.CommunicationType.INSTANT_PUSH){
			pushSetter.setPropertyIfNotNull(push, "pushType", Push.PushType.INSTANT);
		}
		else if (pushType == InternalCommunication.CommunicationType.TIME_TRIGGERED){
			pushSetter.setPropertyIfNotNull(push, "pushType", Push.PushType.TIME_TRIGGERED);
		}
		
		return push;
	}
}
