/*
 * BasePlayerComponent subclass whose constructor only builds and discards one extra
 * BasePlayerComponent.
 */
package com.brirevio.playerComponents.exclusive;

import com.brirevio.playerComponents.BasePlayerComponent;

public final class SessionPlayerComponent extends BasePlayerComponent {
  public SessionPlayerComponent() {
    new BasePlayerComponent();
  }
}
