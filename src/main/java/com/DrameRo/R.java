package com.DrameRo;

public final class R {
	public static final class style {
		public static final int AppBaseTheme = 0x7f0a0005;

		public static final int AppTheme = 0x7f0a008d;

	}

	public static final class string {
		public static final int app_name = 0x7f070053;

		public static final int hello_world = 0x7f070089;

		public static final int menu_settings = 0x7f0700b6;

	}
}
