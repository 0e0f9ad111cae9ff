package com.norvomex.module.cropview;

public final class R {
    public static final class anim {
        public static final int ls_fivestar_fade_in = 0x7f040016;
    }
    public static final class attr {
        public static final int com_norvomex_module_cropview_attr_cropbk = 0x7f01014b;
        public static final int com_norvomex_module_cropview_attr_cropframe = 0x7f01014c;
        public static final int com_norvomex_module_cropview_attr_picture = 0x7f01014a;
    }
    public static final class color {
        public static final int cropdialog_text = 0x7f0c0038;
        public static final int ls_super_dialog_textcolor = 0x7f0c00df;
        public static final int super_dialog_color = 0x7f0c00b7;
        public static final int white = 0x7f0c00d0;
    }
    public static final class drawable {
        public static final int com_norvomex_module_cropview_drawable_crop_dialog_album = 0x7f020067;
        public static final int com_norvomex_module_cropview_drawable_crop_dialog_album_drawable = 0x7f020068;
        public static final int com_norvomex_module_cropview_drawable_crop_dialog_album_pressed = 0x7f020069;
        public static final int com_norvomex_module_cropview_drawable_crop_dialog_camera = 0x7f02006a;
        public static final int com_norvomex_module_cropview_drawable_crop_dialog_camera_drawable = 0x7f02006b;
        public static final int com_norvomex_module_cropview_drawable_crop_dialog_camera_pressed = 0x7f02006c;
        public static final int com_norvomex_module_cropview_drawable_picture_add = 0x7f02006d;
        public static final int com_norvomex_module_cropview_drawable_picture_bk = 0x7f02006e;
        public static final int com_norvomex_module_cropview_drawable_picture_choose = 0x7f02006f;
        public static final int com_norvomex_module_cropview_drawable_picture_choose_pressed = 0x7f020070;
        public static final int com_norvomex_module_cropview_drawable_picture_default = 0x7f020071;
        public static final int com_norvomex_module_cropview_drawable_picture_edit_bt = 0x7f020072;
        public static final int com_norvomex_module_cropview_drawable_picture_frame = 0x7f020073;
        public static final int com_norvomex_module_cropview_drawable_picture_refresh = 0x7f020074;
        public static final int com_norvomex_module_cropview_drawable_picture_refresh_bt = 0x7f020075;
        public static final int com_norvomex_module_cropview_drawable_picture_refresh_pressed = 0x7f020076;
        public static final int com_norvomex_module_cropview_drawable_picture_sure = 0x7f020077;
        public static final int com_norvomex_module_cropview_drawable_picture_sure_bt = 0x7f020078;
        public static final int com_norvomex_module_cropview_drawable_picture_sure_pressed = 0x7f020079;
        public static final int com_norvomex_module_cropview_drawable_settingback = 0x7f02007a;
        public static final int com_norvomex_module_cropview_drawable_superdialog_screenbottom_paper = 0x7f02007b;
        public static final int com_norvomex_module_cropview_superdialog_screentop_paper = 0x7f02007c;
    }
    public static final class id {
        public static final int com_norvomex_module_cropview_id_crop_dialog_content = 0x7f0e00cb;
        public static final int com_norvomex_module_cropview_id_crop_dialog_title = 0x7f0e00ca;
        public static final int com_norvomex_module_cropview_id_from_album = 0x7f0e00cd;
        public static final int com_norvomex_module_cropview_id_from_camera = 0x7f0e00cc;
        public static final int com_norvomex_module_cropview_id_picture_choose = 0x7f0e00d0;
        public static final int com_norvomex_module_cropview_id_picture_layout = 0x7f0e00ce;
        public static final int com_norvomex_module_cropview_id_picture_refresh = 0x7f0e00d2;
        public static final int com_norvomex_module_cropview_id_picture_sure = 0x7f0e00d1;
        public static final int com_norvomex_module_cropview_id_picture_view = 0x7f0e00cf;
    }
    public static final class layout {
        public static final int com_norvomex_module_cropview_layout_croplayout = 0x7f030022;
        public static final int com_norvomex_module_cropview_layout_picturescrop = 0x7f030023;
    }
    public static final class raw {
        public static final int com_norvomex_module_cropview_raw_picture_activity = 0x7f060002;
    }
    public static final class string {
        public static final int app_name = 0x7f07002f;
        public static final int back = 0x7f070150;
        public static final int choose_picture_first = 0x7f070151;
        public static final int from_album = 0x7f070177;
        public static final int from_camera = 0x7f070152;
        public static final int set_picture_success = 0x7f070153;
        public static final int toolbar_text = 0x7f070154;
    }
    public static final class style {
        public static final int fivestar_dialog_animation = 0x7f0a0157;
    }
    public static final class styleable {
        /**
            Attributes that can be used with a PictureView.
            <p>Includes the following attributes:</p>
            <table>
            <colgroup align="left" />
            <colgroup align="left" />
            <tr><th>Attribute</th><th>Description</th></tr>
            <tr><td><code>{@link #com_norvomex_module_cropview_attr_PictureView_com_norvomex_module_cropview_attr_cropbk com_norvomex_module_cropview_attr_cropbk}</code></td><td></td></tr>
            <tr><td><code>{@link #com_norvomex_module_cropview_attr_PictureView_com_norvomex_module_cropview_attr_cropframe com_norvomex_module_cropview_attr_cropframe}</code></td><td></td></tr>
            <tr><td><code>{@link #com_norvomex_module_cropview_attr_PictureView_com_norvomex_module_cropview_attr_picture com_norvomex_module_cropview_attr_picture}</code></td><td></td></tr>
            </table>
            @see #com_norvomex_module_cropview_attr_PictureView_com_norvomex_module_cropview_attr_cropbk
            @see #com_norvomex_module_cropview_attr_PictureView_com_norvomex_module_cropview_attr_cropframe
            @see #com_norvomex_module_cropview_attr_PictureView_com_norvomex_module_cropview_attr_picture
         */
        public static final int[] com_norvomex_module_cropview_attr_PictureView = {
            0x7f01014a, 0x7f01014b, 0x7f01014c
        };
        /**
          <p>This symbol is the offset where the {@link com.norvomex.module.cropview.R.attr#com_norvomex_module_cropview_attr_cropbk}
          attribute's value can be found in the {@link #com_norvomex_module_cropview_attr_PictureView} array.


          <p>Must be a reference to another
             resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
             or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.norvomex.module.cropview:com_norvomex_module_cropview_attr_cropbk
        */
        public static final int com_norvomex_module_cropview_attr_PictureView_com_norvomex_module_cropview_attr_cropbk = 1;
        /**
          <p>This symbol is the offset where the {@link com.norvomex.module.cropview.R.attr#com_norvomex_module_cropview_attr_cropframe}
          attribute's value can be found in the {@link #com_norvomex_module_cropview_attr_PictureView} array.


          <p>Must be a reference to another
             resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
             or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.norvomex.module.cropview:com_norvomex_module_cropview_attr_cropframe
        */
        public static final int com_norvomex_module_cropview_attr_PictureView_com_norvomex_module_cropview_attr_cropframe = 2;
        /**
          <p>This symbol is the offset where the {@link com.norvomex.module.cropview.R.attr#com_norvomex_module_cropview_attr_picture}
          attribute's value can be found in the {@link #com_norvomex_module_cropview_attr_PictureView} array.


          <p>Must be a reference to another
             resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
             or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.norvomex.module.cropview:com_norvomex_module_cropview_attr_picture
        */
        public static final int com_norvomex_module_cropview_attr_PictureView_com_norvomex_module_cropview_attr_picture = 0;
    };
}
