/*
 * Download states of a sample set, stored as their ordinal ids.
 */
package drum.pads.machine.enums;

/**
 * Enumeration represents sample set download state.
 */
public enum SampleSetStateEnum {
    DEFAULT,
    ON_SERVER,
    DOWNLOADED;

    public int getId(){
        return ordinal();
    }

    /**
     * Out-of-range ids give null, e.g. 3 or -1.
     */
    public static SampleSetStateEnum getStateFromId(int id){
        SampleSetStateEnum state = null;
        if(id >= 0 && id < SampleSetStateEnum.values().length){
            state = SampleSetStateEnum.values()[id];
        }
        return state;
    }
}
