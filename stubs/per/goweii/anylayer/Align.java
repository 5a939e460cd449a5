// Stand-in for AnyLayer's Align (per.goweii.anylayer.Align): where a popup sits against its target.
package per.goweii.anylayer;

public class Align {

    public enum Direction { VERTICAL }

    public enum Horizontal { CENTER }

    public enum Vertical { BELOW }
}
