package app.model

import app.SettingsItem

// VARIABLE
// var:- ky mtlb jrurt prri to kbhi bi change kr ske es leye var use kiye h...

data class SettingItem
(

        var icon : Int,
        var name : String,
        var type : SettingsItem,
        var isSwitch : Boolean

)
