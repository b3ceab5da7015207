/*
 * Mutable navigation entry that pairs a title, id and icon with an IntArray of roles.
 */
package com.welvafen.budhathokisahakari.data.model

class BottomNavModel {
    var title: String?
    var id: Int
    var icon: Int
    var role: IntArray


    /**
     * id and icon default to 0; title and role must always be passed.
     */
    constructor(title: String?, id: Int = 0, icon: Int = 0, role: IntArray) {
        this.title = title
        this.id = id
        this.icon = icon
        this.role = role
    }
}
