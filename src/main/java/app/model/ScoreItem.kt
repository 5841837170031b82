/*
 * Mutable data holder for one score entry.
 */
package app.model

data class ScoreItem(

        var image : String,
        var points : Long,
        var type : Long,
        var title : String,
        var occurence : String,
        var action : String

)
{
    /**
     * Zero-argument constructor that sets the text fields to empty strings and the numeric fields
     * to 0.
     */
    constructor() : this("",0,0,"","","")
}
