package com.melralix.support.event.dispatch;

import java.util.EventObject;

/**
 * An event fired through a canvas's protocol listeners (fireProtocolOpened ... fireProtocolEnd).
 */
public class ProtocolChannelEvent extends EventObject {

    public ProtocolChannelEvent( Object source ) {
        super( source );
    }
}
