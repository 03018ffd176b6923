/*
 * Lets an adapter keep a set of locked item ids that callers add, remove one by one or clear;
 * unLockItemById reports whether the id was locked.
 */
package one.block.voiceandroidpresentation.views.adapter

interface ILockableItemAdapter {
  var lockedDownIdentities: HashSet<String>
  fun lockItemById(id: String) {
    lockedDownIdentities.add(id)
  }

  fun unLockItemById(id: String): Boolean {
    if (lockedDownIdentities.contains(id)) {
      lockedDownIdentities.remove(id)
      return true
    }
    return false
  }

  fun cancelAllLock() {
    lockedDownIdentities.clear()
  }
}
