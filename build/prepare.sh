#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs that Maven copied to target/aars, links the app's
# and the AARs' resources with Debian's aapt2 (R classes, resources.ap_ for Robolectric), and lays out
# the sources that build/sources/*.list name under target/included.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.dravono.apps
# R packages that the code imports besides the app's own.
CODE_R_PACKAGES=resources:chat:sessions:designsystem:com.dravono.feature.sessions

mkdir -p $T/aar $T/aapt $T/classes $T/test-classes $T/generated-sources/r

unpack() { # $1 = aar, $2 = classes dir
  local name dir
  name=$(basename "$1" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ] || [ "$1" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$1" 'classes.jar' 'AndroidManifest.xml' 'res/*' 'R.txt' -d "$dir" 2>/dev/null || true
    touch "$dir/.done"
  fi
  if [ -f "$dir/classes.jar" ] && [ ! -f "$2/.unpacked-$name" ]; then
    unzip -qo "$dir/classes.jar" -d "$2"
    rm -f "$2"/META-INF/MANIFEST.MF "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA
    touch "$2/.unpacked-$name"
  fi
}

for aar in $T/aars/main/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done

# Resources: compile each library's res once, the app's every time, then link them all.
libs=() packages=$CODE_R_PACKAGES
for aar in $T/aars/main/*.aar; do
  name=$(basename "$aar" .aar) dir=$T/aar/$name
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  if [ -d "$dir/res" ]; then
    [ -f $T/aapt/$name.zip ] || aapt2 compile --dir "$dir/res" -o $T/aapt/$name.zip
    libs+=(-R $T/aapt/$name.zip)
  fi
done
rm -f $T/aapt/app.zip
aapt2 compile --dir src/main/res -o $T/aapt/app.zip
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml "${libs[@]}" -R $T/aapt/app.zip \
  --auto-add-overlay --stable-ids build/stable-ids.txt --custom-package $APP_PACKAGE \
  --extra-packages "$packages" --java $T/generated-sources/r -o $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
EOF

# The sources in the build: each line of build/sources/*.list (one list a part of the app) is a path
# under src/main/java (a file or a folder); '#' starts a comment.
rm -rf $T/included && mkdir -p $T/included
{ cat build/sources/*.list | grep -v '^\s*\(#\|$\)' || true; } | while read -r path; do
  find "src/main/java/$path" -type f \( -name '*.kt' -o -name '*.java' \) | while read -r f; do
    rel=${f#src/main/java/}
    mkdir -p "$T/included/$(dirname "$rel")"
    ln -sf "$PWD/$f" "$T/included/$rel"
  done
done
