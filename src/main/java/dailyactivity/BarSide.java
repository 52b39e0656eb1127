package dailyactivity;

/**
 * The side of a tapped bar on which the weekly graph's popup opens: Right for the first days of the week,
 * Left for the later ones, so the popup stays on screen.
 */
public enum BarSide {
    /**
     * Left: the popup's right edge is placed at the tap.
     */
    Left,
    Right
}
