/*
 * Maps a name string to a NavDestination through a single lookup method.
 */
package app.navigation;

import app.navcore.NavDestination;

public interface NameResolver
{
  NavDestination resolve(String name);
}
