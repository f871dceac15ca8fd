#!/usr/bin/env bash
# Called by Maven (generate-sources) with the openpnp OpenCV jar as $1:
# - puts the classes of the AARs on the class path (target/classes, target/test-classes),
# - makes R for the app and for every library package with Debian's aapt, and the resource apk
#   that Robolectric loads (named in com/android/tools/test_config.properties),
# - builds native-lib and the native stand-ins for this host into target/native.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/native

res=() packages=()
for aar in $T/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  case $(basename "$dir") in
    monitor-*|espresso-*) out=$T/test-classes ;;
    *) out=$T/classes ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ] && [ $out = $T/classes ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.apk

# Debian's aapt predates the navigation resource type: the graphs live in res/xml, and the app's R
# names that class navigation, as the code does (NavInflater reads any XML resource).
sed -i 's/public static final class xml /public static final class navigation /' \
  $T/generated-sources/r/com/elbevel/visionaute/R.java

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.elbevel.visionaute
EOF

JNI="-I${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}/include"
JNI="$JNI $JNI/linux"
CC="gcc -shared -fPIC -O2"
$CC $JNI -DEGL_NO_X11 -Istubs/gpu stubs/gpu/gpu.c -o $T/native/libgpu.so
$CC -x c /dev/null -o $T/native/libRSSupport.so
g++ -shared -fPIC -O2 $JNI -Istubs/gpu src/main/cpp/*.cpp -L$T/native -lgpu \
  -Wl,-rpath,'$ORIGIN' -o $T/native/libnative-lib.so

case $(uname -m) in
  x86_64) arch=x86_64 ;;
  aarch64) arch=ARMv8 ;;
esac
unzip -qo -j "$1" "nu/pattern/opencv/linux/$arch/*" -d $T/native/opencv
cp $T/native/opencv/libopencv_java*.so $T/native/libopencv_java4.so
