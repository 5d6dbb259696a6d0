package com.telbenex.launcher.game.insertdata

import com.telbenex.launcher.insertpage.model.InsertDataBean

class InsertDataHolder {
    var index = 0
    /**
     * Both beans start null, so readers must handle either being unset.
     */
    var primaryBean: InsertDataBean? = null
    var secondaryBean: InsertDataBean? = null
}
