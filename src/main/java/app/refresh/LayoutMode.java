package app.refresh;

/**
 * Placement modes; each constant's trailing comment names its behaviour.
 */
public enum LayoutMode {
    Translate,    //拖动
    Scale,        //拉伸
    FixedBehind,  //固定背后
    FixedFront,   //固定前面
    MatchLayout;  //适应布局
}
