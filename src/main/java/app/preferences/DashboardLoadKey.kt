/*
 * Keys compare and hash by name alone, so equal names match in maps and sets; toString returns the
 * name.
 */
package app.preferences

class DashboardLoadKey(val name: String) {
    override fun equals(other: Any?): Boolean {
        return (other is DashboardLoadKey) && this.name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return name
    }
}
