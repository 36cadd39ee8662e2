// Stand-in for Bukkit's Location.
package org.bukkit;

public final class Location {
  private final double x, y, z;

  public Location(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  /**
   * Returns a copy; Bukkit's add mutates.
   */
  public Location add(double x, double y, double z) {
    return new Location(this.x + x, this.y + y, this.z + z);
  }

  public String toString() {
    return x + " " + y + " " + z;
  }
}
