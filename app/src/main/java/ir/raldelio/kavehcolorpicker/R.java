package ir.raldelio.kavehcolorpicker;

public final class R {

	private R() {
	}

	public static final class attr {

		private attr() {
		}


		public static final int sliderBarStrokeCap = 0x7f04037e;


		public static final int sliderStrokeColor = 0x7f04037f;


		public static final int sliderStrokeSize = 0x7f040380;
	}

	public static final class drawable {

		private drawable() {
		}


		public static final int full_hue_bitmap = 0x7f08007e;
	}

	public static final class id {

		private id() {
		}


		public static final int Butt = 0x7f0a0003;


		public static final int Round = 0x7f0a0008;


		public static final int Square = 0x7f0a000e;
	}

	public static final class styleable {

		private styleable() {
		}


		public static final int[] MananSlider = {0x7f04037e, 0x7f04037f, 0x7f040380};


		public static final int MananSlider_sliderBarStrokeCap = 0;


		public static final int MananSlider_sliderStrokeColor = 1;


		public static final int MananSlider_sliderStrokeSize = 2;
	}
}
