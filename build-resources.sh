#!/usr/bin/env bash
# Run by the build (generate-sources): puts the AARs' classes on the class paths, and runs Debian's
# aapt over the app's and the AARs' resources for R and the resource table Robolectric reads.
# Arguments: the build directory, the folder for the generated R sources.
set -euo pipefail
target=$1
gen=$2
base=$(cd "$(dirname "$0")" && pwd)
work=$target/aar-unpacked
mkdir -p "$work" "$target/classes" "$target/test-classes" "$gen"

unpack_classes() { # aar, destination
    local tmp
    tmp=$(mktemp -d)
    unzip -qo "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    rm -rf "$tmp"
}

res_dirs=()
packages=()
material_res=
for aar in "$target"/aars/all/*.aar; do
    name=$(basename "$aar" .aar)
    if [ ! -f "$target/aars/main/$name.aar" ]; then
        [ -e "$work/$name.test" ] || { unpack_classes "$aar" "$target/test-classes"; touch "$work/$name.test"; }
        continue
    fi
    dir=$work/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$dir" 2>/dev/null || true
        unpack_classes "$aar" "$target/classes"
        if [ -d "$dir/res" ]; then
            # aapt 1 wants ids in values files as items, and no format on redeclared android: attrs.
            find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
        fi
    fi
    if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
    if [ -d "$dir/res" ]; then
        case $name in
            material-*) material_res=$dir/res ;;
            *) res_dirs+=(-S "$dir/res") ;;
        esac
    fi
done
[ -n "$material_res" ] && res_dirs=(-S "$material_res" "${res_dirs[@]}")

# Every id the app's resources name, declared up front so that a forward @id/ reference resolves.
ids=$target/generated-res/values
mkdir -p "$ids"
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    { grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$base/src/main/res" "$work"/*/res/layout* || true; } | sed -E 's#@\+?id/##' | sort -u |
        sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
} > "$ids/generated_ids.xml"

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^org.elvario.thealliance$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" -S "$target/generated-res" "${res_dirs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" --extra-packages "$extra" \
    -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=org.elvario.thealliance
PROPS
