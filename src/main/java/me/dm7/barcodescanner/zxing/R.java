package me.dm7.barcodescanner.zxing;

public final class R {

    public static final class attr {
        public static final int borderAlpha = 0x7f01010b;
        public static final int borderColor = 0x7f010104;
        public static final int borderLength = 0x7f010107;
        public static final int borderWidth = 0x7f010106;
        public static final int cornerRadius = 0x7f010109;
        public static final int finderOffset = 0x7f01010c;
        public static final int laserColor = 0x7f010103;
        public static final int laserEnabled = 0x7f010102;
        public static final int maskColor = 0x7f010105;
        public static final int roundedCorner = 0x7f010108;
        public static final int shouldScaleToFill = 0x7f010101;
        public static final int squaredFinder = 0x7f01010a;
    }

    public static final class color {
        public static final int viewfinder_border = 0x7f130148;
        public static final int viewfinder_laser = 0x7f130149;
        public static final int viewfinder_mask = 0x7f13014a;
    }

    public static final class integer {
        public static final int viewfinder_border_length = 0x7f0f0000;
        public static final int viewfinder_border_width = 0x7f0f0001;
    }

    public static final class styleable {
        public static final int[] BarcodeScannerView = {
            0x7f010101, 0x7f010102, 0x7f010103, 0x7f010104, 0x7f010105, 0x7f010106, 0x7f010107, 0x7f010108, 0x7f010109, 0x7f01010a,
            0x7f01010b, 0x7f01010c
        };
        public static final int BarcodeScannerView_borderAlpha = 0x0000000a;
        public static final int BarcodeScannerView_borderColor = 0x00000003;
        public static final int BarcodeScannerView_borderLength = 0x00000006;
        public static final int BarcodeScannerView_borderWidth = 0x00000005;
        public static final int BarcodeScannerView_cornerRadius = 0x00000008;
        public static final int BarcodeScannerView_finderOffset = 0x0000000b;
        public static final int BarcodeScannerView_laserColor = 0x00000002;
        public static final int BarcodeScannerView_laserEnabled = 0x00000001;
        public static final int BarcodeScannerView_maskColor = 0x00000004;
        public static final int BarcodeScannerView_roundedCorner = 0x00000007;
        public static final int BarcodeScannerView_shouldScaleToFill = 0x00000000;
        public static final int BarcodeScannerView_squaredFinder = 0x00000009;
    }
}
